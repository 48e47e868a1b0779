/*
 * Stores Moeda records in the "moeda" table keyed by codigo, with valor kept as text and favorita
 * as an integer flag. Writes turn a null valor into an empty string, and reads turn an empty
 * string back into null, so both directions must keep that rule. Only instances built with a
 * Context open a database; the no-argument constructor leaves bd unset.
 */
package conversor.conversaotaxas.dataAccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import conversor.conversaotaxas.entity.Moeda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MoedaDataAccess {

    private SQLiteDatabase bd;

    public MoedaDataAccess(Context context)
    {
        BDCore bdCore = new BDCore(context);
        bd = bdCore.getWritableDatabase();
    }
    public MoedaDataAccess() {}

    public void inserir(Moeda moeda)
    {
        // For example, a value of 5.25 is stored as "5.25" and a null value as "".
        String bigDecimal = (moeda.getValor() != null) ? moeda.getValor().toString() : "";

        ContentValues valores = new ContentValues();
        valores.put("codigo", moeda.getCodigo());
        valores.put("valor", bigDecimal);
        // The boolean is read back below as an integer and compared to 1.
        valores.put("favorita", moeda.isFavorita());

        bd.insert("moeda", null, valores);
    }

    public void atualizar(Moeda moedaUpdated)
    {
        ContentValues valores = new ContentValues();
        String bigDecimal = (moedaUpdated.getValor() != null) ? moedaUpdated.getValor().toString() : "";
        valores.put("valor", bigDecimal);
        valores.put("favorita", moedaUpdated.isFavorita());

        // codigo is the key and is never changed; if no row has this code, nothing is updated.
        bd.update("moeda", valores, "codigo = ?", new String[] { moedaUpdated.getCodigo() + ""});
    }

    public void deletar(Moeda moedaForDeletion)
    {
        bd.delete("moeda", "codigo = ?", new String[] { moedaForDeletion.getCodigo() + ""});
    }

    public List<Moeda> buscaTodasOrdenadasPorCodigo()
    {
        List<Moeda> list = new ArrayList<Moeda>();
        String[] colunas = new String[]{ "codigo", "valor", "favorita"};

        // Sorting is on the text of codigo, ascending.
        Cursor cursor = bd.query("moeda",  colunas, null, null, null, null, "codigo ASC");

        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            do
            {
                Moeda moeda = new Moeda();
                moeda.setCodigo(cursor.getString(0));
                String bigDecimalStringValue = cursor.getString(1);

                // An empty string gives null, and "5.25" gives 5.25; any other non-numeric text
                // makes the BigDecimal constructor throw NumberFormatException.
                BigDecimal valueDecimal = (!bigDecimalStringValue.isEmpty()) ? new BigDecimal(bigDecimalStringValue) : null;
                moeda.setValor(valueDecimal);
                int moedaFavorita = cursor.getInt(2);
                // Any stored value other than 1 means not favourite.
                moeda.setFavorita((moedaFavorita == 1) ? true : false);
                list.add(moeda);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    public Moeda buscarPorCodigo(String codMoeda)
    {
        Moeda moeda = null;

        try
        {
            String sql = "select * from moeda where codigo = ?";
            // "select *" means indexes 0 to 2 below assume the table's columns come in the order
            // codigo, valor, favorita.
            Cursor cursor = bd.rawQuery(sql, new String[] { String.valueOf(codMoeda) });

            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                // If several rows share the code, each one overwrites moeda and only the last is
                // returned; with none, null is returned.
                do
                {
                    moeda = new Moeda();
                    moeda.setCodigo(cursor.getString(0));
                    String bigDecimalStringValue = cursor.getString(1);

                    BigDecimal valueDecimal = (!bigDecimalStringValue.isEmpty()) ? new BigDecimal(bigDecimalStringValue) : null;
                    moeda.setValor(valueDecimal);
                    int moedaFavorita = cursor.getInt(2);
                    moeda.setFavorita((moedaFavorita == 1) ? true : false);

                } while (cursor.moveToNext());
            }

            cursor.close();
            return moeda;
        }

        catch (Exception e)
        {
            // The exception is logged and then rethrown unchanged, so callers still receive it.
            Log.e("DataAdapter", "buscaPorCodigo >>"+ e.toString());
            throw e;
        }
    }
}
