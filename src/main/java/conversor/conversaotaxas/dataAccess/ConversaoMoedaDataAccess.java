/*
 * Stores currency conversion data in two places. The current chain of up to three currencies (two
 * rates, each with a date and an inverted rate, plus an index) goes in a named preferences file.
 * Single conversions are kept as rows of the SQLite table conversao_moeda, keyed by the two
 * currency codes. consultaConversaoMoedaAtual and gravaConversaoMoedaAtual must use the same
 * preference keys. The table methods rebuild Moeda objects through MoedaDataAccess and convert
 * numbers and dates to and from strings with Conversor, while live rates come from a
 * ConversaoMoedaHTTP created on first use.
 */
package conversor.conversaotaxas.dataAccess;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;

import conversor.conversaotaxas.entity.ConversaoMoeda;
import conversor.conversaotaxas.entity.ConversaoMoedaManual;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.utility.Conversor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The writable handle opened in the constructor is shared by every table method and is not closed
 * anywhere in this class.
 */
public class ConversaoMoedaDataAccess {

    /**
     * Name of the preferences file for the current conversion; the mode 0 passed with it is
     * Context.MODE_PRIVATE.
     */
    public static final String PREFS_NAME = "ConversaoMoeda";
    private Context applicationContext;
    private SQLiteDatabase bd;
    private MoedaDataAccess moedaDataAccess;
    /**
     * Stays null until the first call to obtemValorTaxaForCodigos creates it.
     */
    private ConversaoMoedaHTTP conversaoMoedaHTTP;

    /**
     * The database handle and the MoedaDataAccess are created once here and reused by every later
     * query.
     */
    public ConversaoMoedaDataAccess(Context context) {
        applicationContext = context;
        BDCore auxBd = new BDCore(applicationContext);
        bd = auxBd.getWritableDatabase();
        moedaDataAccess = new MoedaDataAccess(applicationContext);
    }

    /**
     * Rebuilds the current chain moeda1→moeda2→moeda3 from preferences; every missing string key
     * reads as empty and the missing index reads as 0.
     */
    public ConversaoMoedaManual consultaConversaoMoedaAtual() {
        SharedPreferences prefs = applicationContext.getSharedPreferences(PREFS_NAME, 0);

        String strCodMoeda1 = prefs.getString("strCodMoeda1", "");
        String strCodMoeda2 = prefs.getString("strCodMoeda2", "");
        String strCodMoeda3 = prefs.getString("strCodMoeda3", "");
        String strValorMoeda1 = prefs.getString("strValorMoeda1", "");
        String strValorMoeda2 = prefs.getString("strValorMoeda2", "");
        String strValorMoeda3 = prefs.getString("strValorMoeda3", "");
        String txtTaxa = prefs.getString("txtTaxa", "");
        String txtTaxa2 = prefs.getString("txtTaxa2", "");
        String txtData = prefs.getString("txtData", "");
        String txtData2 = prefs.getString("txtData2", "");
        String txtTaxaInvertida = prefs.getString("txtTaxaInvertida", "");
        String txtTaxaInvertida2 = prefs.getString("txtTaxaInvertida2", "");
        int txtIndiceMoedaAtual = prefs.getInt("txtIndiceMoedaAtual", 0);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // The currency count is stored as a string in the default preferences with default "2"; a
        // non-numeric value makes parseInt throw NumberFormatException.
        int qtdeMoedas = Integer.parseInt(sharedPrefs.getString("qtdeMoedas", "2"));

        // An empty first code means no chain has been saved yet. This branch seeds defaults,
        // inserts two table rows and returns without writing preferences, so every call repeats it
        // until gravaConversaoMoedaAtual stores a code.
        if (strCodMoeda1.equals("")) {
            String m1 = "USD".toUpperCase();
            // substring(3, 6) of this six-character literal keeps its last three letters.
            String m2 = "USDDOP".substring(3, 6).toUpperCase();
            String m3 = "ZZZ";

            BigDecimal valMoeda1 = new BigDecimal(1);
            BigDecimal valMoeda2 = new BigDecimal(1);
            Moeda moeda1 = new Moeda(m1, valMoeda1);
            Moeda moeda2 = new Moeda(m2, valMoeda2);

            BigDecimal valMoedaA = new BigDecimal(1);
            Moeda moeda3 = new Moeda(m3, valMoedaA);

            BigDecimal taxaA = new BigDecimal(1);
            BigDecimal taxaB = new BigDecimal(1);

            ConversaoMoeda conversaoMoedaA = new ConversaoMoeda(moeda1, moeda2, taxaA, Conversor.stringToDate("22/04/1500 00:00:00"), taxaB);
            ConversaoMoeda conversaoMoedaB = new ConversaoMoeda(moeda2, moeda3, taxaA, Conversor.stringToDate("22/04/1500 00:00:00"), taxaB);
            // This path passes a fixed index of 1 and a count of 2 instead of qtdeMoedas.
            ConversaoMoedaManual conversaoMoedaManual = new ConversaoMoedaManual(0, conversaoMoedaA, conversaoMoedaB, "", null, 1, 2);
            // The reverse pair moeda2→moeda1 reuses the same rates but is dated now rather than
            // with the fixed date.
            ConversaoMoeda conversaoMoedaInversa = new ConversaoMoeda(moeda2, moeda1, taxaA, new Date(), taxaB);
            // Only the first pair and its reverse are stored; conversaoMoedaB is returned but not
            // inserted.
            inserir(conversaoMoedaA);
            inserir(conversaoMoedaInversa);
            return conversaoMoedaManual;
        }

        BigDecimal valMoeda1 = Conversor.stringToBigDecimal(strValorMoeda1);
        BigDecimal valMoeda2 = Conversor.stringToBigDecimal(strValorMoeda2);
        BigDecimal valMoeda3 = Conversor.stringToBigDecimal(strValorMoeda3);

        Moeda moeda1 = new Moeda(strCodMoeda1, valMoeda1);
        Moeda moeda2 = new Moeda(strCodMoeda2, valMoeda2);
        Moeda moeda3 = new Moeda(strCodMoeda3, valMoeda3);

        BigDecimal taxaA = Conversor.stringToBigDecimal(txtTaxa);
        BigDecimal taxaB = Conversor.stringToBigDecimal(txtTaxaInvertida);

        BigDecimal taxa2A = Conversor.stringToBigDecimal(txtTaxa2);
        BigDecimal taxa2B = Conversor.stringToBigDecimal(txtTaxaInvertida2);

        Date idata = Conversor.stringToDate(txtData);
        Date idata2 = Conversor.stringToDate(txtData2);

        // Both conversions share moeda2. This matches the save step, which keeps no separate first
        // currency for the second conversion.
        ConversaoMoeda conversaoMoedaA = new ConversaoMoeda(moeda1, moeda2, taxaA, idata, taxaB);
        ConversaoMoeda conversaoMoedaB = new ConversaoMoeda(moeda2, moeda3, taxa2A, idata2, taxa2B);

        ConversaoMoedaManual conversaoMoedaManual = new ConversaoMoedaManual(0, conversaoMoedaA, conversaoMoedaB, "", null, txtIndiceMoedaAtual, qtdeMoedas);
        return conversaoMoedaManual;
    }

    /**
     * Writes exactly the keys that consultaConversaoMoedaAtual reads. The second conversion's
     * moeda1 and the currency count are not saved, and on reload the first conversion's moeda2
     * takes the place of that moeda1.
     */
    public void gravaConversaoMoedaAtual(ConversaoMoedaManual conversaoMoedaManual) {
        SharedPreferences prefs = applicationContext.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("strCodMoeda1", conversaoMoedaManual.getConversaoMoeda1().getMoeda1().getCodigo());
        editor.putString("strCodMoeda2", conversaoMoedaManual.getConversaoMoeda1().getMoeda2().getCodigo());
        editor.putString("strCodMoeda3", conversaoMoedaManual.getConversaoMoeda2().getMoeda2().getCodigo());
        editor.putString("strValorMoeda1", Conversor.bigDecimalToString(conversaoMoedaManual.getConversaoMoeda1().getMoeda1().getValor()));
        editor.putString("strValorMoeda2", Conversor.bigDecimalToString(conversaoMoedaManual.getConversaoMoeda1().getMoeda2().getValor()));
        editor.putString("strValorMoeda3", Conversor.bigDecimalToString(conversaoMoedaManual.getConversaoMoeda2().getMoeda2().getValor()));
        editor.putString("txtTaxa", Conversor.bigDecimalToString(conversaoMoedaManual.getConversaoMoeda1().getTaxa()));
        editor.putString("txtTaxa2", Conversor.bigDecimalToString(conversaoMoedaManual.getConversaoMoeda2().getTaxa()));
        editor.putString("txtData", Conversor.dateToString(conversaoMoedaManual.getConversaoMoeda1().getData()));
        editor.putString("txtData2", Conversor.dateToString(conversaoMoedaManual.getConversaoMoeda2().getData()));
        editor.putString("txtTaxaInvertida", Conversor.bigDecimalToString(conversaoMoedaManual.getConversaoMoeda1().getTaxaInvertida()));
        editor.putString("txtTaxaInvertida2", Conversor.bigDecimalToString(conversaoMoedaManual.getConversaoMoeda2().getTaxaInvertida()));
        editor.putInt("txtIndiceMoedaAtual", conversaoMoedaManual.getIndiceMoedaAtual());
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    /**
     * Loads every row, resolving both codes through moedaDataAccess, which means two lookups per
     * row. An empty table gives an empty list, never null.
     */
    public List<ConversaoMoeda> buscaTodas() {
        List<ConversaoMoeda> retorno = new ArrayList<ConversaoMoeda>();
        String[] colunas = {"cod_moeda1", "cod_moeda2", "taxa", "data_taxa", "taxa_inversa"};
        // The indices 0 to 4 read below follow the order of this column array.
        Cursor cursor = bd.query("conversao_moeda", colunas, null, null, null, null, null);

        int contador = cursor.getCount();
        if (contador > 0) {
            // The count check is needed because the do-while reads a row before it first tests
            // moveToNext.
            cursor.moveToFirst();
            do {
                String cod1 = cursor.getString(0);
                String cod2 = cursor.getString(1);

                Moeda moeda1 = moedaDataAccess.buscarPorCodigo(cod1);
                Moeda moeda2 = moedaDataAccess.buscarPorCodigo(cod2);

                BigDecimal taxaA = Conversor.stringToBigDecimal(cursor.getString(2));
                Date idata = Conversor.stringToDate(cursor.getString(3));
                BigDecimal taxaB = Conversor.stringToBigDecimal(cursor.getString(4));
                ConversaoMoeda conversaoMoeda = new ConversaoMoeda(moeda1, moeda2, taxaA, idata, taxaB);
                retorno.add(conversaoMoeda);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return retorno;
    }

    /**
     * Returns null when no row matches. If several rows match, each one overwrites retorno, so the
     * last row read is returned.
     */
    public ConversaoMoeda buscarPorCodigos(String cod1, String cod2) {
        String sql = "select * from conversao_moeda where cod_moeda1 = ? and cod_moeda2 = ?";
        // The codes are bound as arguments. String.valueOf turns a null code into the text "null",
        // which then matches only a stored code spelled that way.
        Cursor cursor = bd.rawQuery(sql, new String[]{String.valueOf(cod1), String.valueOf(cod2)});
        int contador = cursor.getCount();
        ConversaoMoeda retorno = null;
        if (contador > 0) {
            cursor.moveToFirst();
            do {
                // With select *, positions 0 to 4 are correct only if the table's columns are
                // ordered cod_moeda1, cod_moeda2, taxa, data_taxa, taxa_inversa.
                String cod1aux = cursor.getString(0);
                String cod2aux = cursor.getString(1);

                Moeda moeda1 = moedaDataAccess.buscarPorCodigo(cod1aux);
                Moeda moeda2 = moedaDataAccess.buscarPorCodigo(cod2aux);

                BigDecimal taxaA = Conversor.stringToBigDecimal(cursor.getString(2));
                Date idata = Conversor.stringToDate(cursor.getString(3));
                BigDecimal taxaB = Conversor.stringToBigDecimal(cursor.getString(4));
                ConversaoMoeda conversaoMoeda = new ConversaoMoeda(moeda1, moeda2, taxaA, idata, taxaB);
                retorno = conversaoMoeda;
            } while (cursor.moveToNext());
        }

        cursor.close();
        return retorno;
    }

    /**
     * Stores both codes and the string forms of the rates and date. SQLiteDatabase.insert returns
     * -1 instead of throwing when a row cannot be added, and that value is not checked.
     */
    public void inserir(ConversaoMoeda conversaoMoeda) {
        ContentValues values = new ContentValues();
        values.put("cod_moeda1", conversaoMoeda.getMoeda1().getCodigo());
        values.put("cod_moeda2", conversaoMoeda.getMoeda2().getCodigo());
        values.put("taxa", Conversor.bigDecimalToString(conversaoMoeda.getTaxa()));
        values.put("data_taxa", Conversor.dateToString(conversaoMoeda.getData()));
        values.put("taxa_inversa", Conversor.bigDecimalToString(conversaoMoeda.getTaxaInvertida()));
        bd.insert("conversao_moeda", null, values);
    }

    /**
     * Changes only the two rates and the date of the row matching both codes. If no row matches,
     * nothing is written, so the row must already have been inserted.
     */
    public void atualizar(ConversaoMoeda conversaoMoeda) {
        ContentValues values = new ContentValues();
        values.put("taxa", Conversor.bigDecimalToString(conversaoMoeda.getTaxa()));
        values.put("data_taxa", Conversor.dateToString(conversaoMoeda.getData()));
        values.put("taxa_inversa", Conversor.bigDecimalToString(conversaoMoeda.getTaxaInvertida()));
        String[] idx = new String[]{conversaoMoeda.getMoeda1().getCodigo(), conversaoMoeda.getMoeda2().getCodigo()};
        bd.update("conversao_moeda", values, "cod_moeda1 = ? and cod_moeda2 = ? ", idx);
    }

    /**
     * Removes every row with this ordered code pair. The reverse pair, stored as its own row,
     * stays in place.
     */
    public void deletar(ConversaoMoeda conversaoMoeda) {
        String[] idx = new String[]{conversaoMoeda.getMoeda1().getCodigo(), conversaoMoeda.getMoeda2().getCodigo()};
        bd.delete("conversao_moeda", "cod_moeda1 = ? and cod_moeda2 = ? ", idx);
    }

    /**
     * Delegates the rate lookup to the HTTP helper and returns its array unchanged; any exception
     * it throws passes to the caller. The log lines name only the first code.
     */
    public BigDecimal[] obtemValorTaxaForCodigos(String primeiraMoeda, String segundaMoeda) throws Exception {
        if (conversaoMoedaHTTP == null) {
            conversaoMoedaHTTP = new ConversaoMoedaHTTP(applicationContext);
        }

        BigDecimal[] bdReturn;
        Log.d("LOG", "Inicio: obtemValorTaxaForCodigos(" + primeiraMoeda + ")");
        bdReturn = conversaoMoedaHTTP.obtemValorTaxaForCodigos(primeiraMoeda, segundaMoeda);
        Log.d("LOG", "Fim: obtemValorTaxaForCodigos(" + primeiraMoeda + ")");

        return bdReturn;
    }
}
