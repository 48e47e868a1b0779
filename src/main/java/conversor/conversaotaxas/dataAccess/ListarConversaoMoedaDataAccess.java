/*
 * Maps rows of the SQLite table "conversao_moeda_main" to and from ConversaoMoedaManual objects.
 * Each object holds two chained ConversaoMoeda values over three currencies. The constructor opens
 * a writable database through BDCore, using the context that ConversaoMoedaManualActivity exposes,
 * so that context must exist before construction. buscaTodas rebuilds every row into objects, and
 * inserir flattens one object into columns. deletar and atualizarObservacao target a row by its
 * _id. Amounts, rates and dates are stored as text through Conversor, so reads and writes must use
 * matching conversions.
 */
package conversor.conversaotaxas.dataAccess;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import conversor.conversaotaxas.entity.ConversaoMoeda;
import conversor.conversaotaxas.entity.ConversaoMoedaManual;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import java.util.ArrayList;
import java.util.List;

public class ListarConversaoMoedaDataAccess {

    /**
     * Opened once in the constructor and shared by all four methods; nothing in this class closes
     * it.
     */
    private SQLiteDatabase bd;

    public ListarConversaoMoedaDataAccess () {
        BDCore bdCore = new BDCore(ConversaoMoedaManualActivity.getContextOfApplication());
        bd = bdCore.getWritableDatabase();
    }

    public List<ConversaoMoedaManual> buscaTodas()
    {
        List<ConversaoMoedaManual> list = new ArrayList<ConversaoMoedaManual>();
        // The getters below read by position 0 to 16 in exactly this order, so adding or moving a
        // column means shifting every later index.
        String[] colunas = new String[]{"_id","cod_moeda1", "valor_moeda1", "cod_moeda2", "valor_moeda2",
                                        "cod_moeda3", "valor_moeda3",
                                        "taxa", "taxa_invertida", "data_taxa",
                                        "taxa2", "taxa_invertida2", "data_taxa2",
                                        "data_inclusao", "observacao", "indice_moeda_atual", "qtde_moedas"};

        // No selection, grouping or ordering is given, so every row comes back, in the order
        // SQLite returns them.
        Cursor cursor = bd.query("conversao_moeda_main",  colunas, null, null, null, null, null);

        // Without this check, the do-while would read a row from an empty cursor; with zero rows
        // the method returns an empty list.
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();

            do
            {
                int id = cursor.getInt(0);
                String cod_moeda1 = cursor.getString(1);
                String valor_moeda1 = cursor.getString(2);

                String cod_moeda2 = cursor.getString(3);
                String valor_moeda2 = cursor.getString(4);

                String cod_moeda3 = cursor.getString(5);
                String valor_moeda3 = cursor.getString(6);

                String taxa = cursor.getString(7);
                String taxa_invertida = cursor.getString(8);
                String data_taxa = cursor.getString(9);

                String taxa2 = cursor.getString(10);
                String taxa_invertida2 = cursor.getString(11);
                String data_taxa2 = cursor.getString(12);

                String data_inclusao = cursor.getString(13);
                String observacao = cursor.getString(14);

                int indiceMoedaAtual = cursor.getInt(15);
                int qtdeMoedas = cursor.getInt(16);

                // Every Moeda gets 0 as its third argument. The middle currency is shared: codes
                // A, B, C become conversions A→B and B→C.
                Moeda moeda1 = new Moeda(cod_moeda1, Conversor.stringToBigDecimal(valor_moeda1), 0);
                Moeda moeda2 = new Moeda(cod_moeda2, Conversor.stringToBigDecimal(valor_moeda2), 0);
                Moeda moeda3 = new Moeda(cod_moeda3, Conversor.stringToBigDecimal(valor_moeda3), 0);

                ConversaoMoeda conversaoMoeda1 = new ConversaoMoeda(moeda1, moeda2,
                                                                    Conversor.stringToBigDecimal(taxa),
                                                                    Conversor.stringToDate(data_taxa),
                                                                    Conversor.stringToBigDecimal(taxa_invertida));
                ConversaoMoeda conversaoMoeda2 = new ConversaoMoeda(moeda2, moeda3,
                                                                    Conversor.stringToBigDecimal(taxa2),
                                                                    Conversor.stringToDate(data_taxa2),
                                                                    Conversor.stringToBigDecimal(taxa_invertida2));

                // The _id is kept on the object so that deletar and atualizarObservacao can later
                // find this same row.
                ConversaoMoedaManual obj = new ConversaoMoedaManual(id, conversaoMoeda1, conversaoMoeda2,
                                                                    observacao, Conversor.stringToDate(data_inclusao),
                                                                    indiceMoedaAtual, qtdeMoedas);
                list.add(obj);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    /**
     * No _id value is put, so the new row's key comes from the table definition.
     */
    public void inserir(ConversaoMoedaManual conversao)
    {
        ContentValues valores = new ContentValues();
        valores.put("cod_moeda1", conversao.getConversaoMoeda1().getMoeda1().getCodigo());
        valores.put("valor_moeda1", Conversor.bigDecimalToString(conversao.getConversaoMoeda1().getMoeda1().getValor()));
        valores.put("cod_moeda2", conversao.getConversaoMoeda1().getMoeda2().getCodigo());
        valores.put("valor_moeda2", Conversor.bigDecimalToString(conversao.getConversaoMoeda1().getMoeda2().getValor()));
        // The third currency is taken from the second conversion's target. The second conversion's
        // source is not stored; buscaTodas rebuilds it from the first conversion's target.
        valores.put("cod_moeda3", conversao.getConversaoMoeda2().getMoeda2().getCodigo());
        valores.put("valor_moeda3", Conversor.bigDecimalToString(conversao.getConversaoMoeda2().getMoeda2().getValor()));

        valores.put("taxa", Conversor.bigDecimalToString(conversao.getConversaoMoeda1().getTaxa()));
        valores.put("taxa_invertida", Conversor.bigDecimalToString(conversao.getConversaoMoeda1().getTaxaInvertida()));
        valores.put("data_taxa", Conversor.dateToString(conversao.getConversaoMoeda1().getData()));
        valores.put("taxa2", Conversor.bigDecimalToString(conversao.getConversaoMoeda2().getTaxa()));
        valores.put("taxa_invertida2", Conversor.bigDecimalToString(conversao.getConversaoMoeda2().getTaxaInvertida()));
        valores.put("data_taxa2", Conversor.dateToString(conversao.getConversaoMoeda2().getData()));

        valores.put("data_inclusao", Conversor.dateToString(conversao.getDataInclusao()));
        valores.put("observacao", conversao.getObservacao());
        valores.put("indice_moeda_atual", conversao.getIndiceMoedaAtual());
        valores.put("qtde_moedas", conversao.getQtdeMoedas());

        bd.insert ("conversao_moeda_main", null, valores);
    }

    public void deletar(ConversaoMoedaManual conversao)
    {
        // The id is turned into a bind argument by string concatenation; if no row has that _id,
        // nothing is deleted.
        bd.delete("conversao_moeda_main", "_id = ?", new String[] { conversao.getId() + ""});
    }

    public void atualizarObservacao(ConversaoMoedaManual conversao)
    {
        Log.d("ConversaoMoeda", "Atualizando Observação");
        ContentValues valores = new ContentValues();
        valores.put("observacao", conversao.getObservacao());
        // Only the observacao column changes; the object's other fields are ignored here.
        bd.update("conversao_moeda_main", valores, "_id = ?", new String[] { conversao.getId() + ""});
    }
}
