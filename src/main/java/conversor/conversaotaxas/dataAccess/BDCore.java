/*
 * Builds and maintains the app's local SQLite database of currencies and conversions through
 * Android's SQLiteOpenHelper. On first open, onCreate makes three tables and fills the currency
 * table with 181 code rows through insertTabelaMoeda. When an existing file stored at version 1 is
 * opened, onUpgrade applies the change to version 2 instead. Both callbacks run only when other
 * code first asks the helper for a readable or writable database, and VERSAO_BD decides which one
 * fires. Value, rate and date columns are all declared text, so callers read and write them as
 * strings.
 */
package conversor.conversaotaxas.dataAccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import conversor.conversaotaxas.utility.Conversor;

import java.util.Date;

/**
 * Keeps no state beyond what SQLiteOpenHelper holds, and every instance points at the same file
 * named by NOME_BD, so several instances built from one Context see the same tables.
 */
public class BDCore extends SQLiteOpenHelper{
    /**
     * Schema version stored in the database file. A file holding 1 gets onUpgrade(db, 1, 2) on its
     * next open, while a new install runs onCreate and is stamped 2 afterwards. Raising this
     * number needs a matching block in onUpgrade. Lowering it below a stored version makes the
     * helper call onDowngrade, which by default throws.
     */
    private static final int VERSAO_BD = 2;
    /**
     * File name of the database inside the app's private database folder; changing it makes the
     * helper create a fresh database and leave the old file as it was.
     */
    private static final String NOME_BD = "ConversaoMoedaBD";

    /**
     * Only records the name, version and context; no file is opened or created until
     * getReadableDatabase or getWritableDatabase is called.
     */
    public BDCore(Context context){
        // Passing null as the cursor factory makes queries return the default SQLite cursors.
        super(context, NOME_BD, null, VERSAO_BD);
    }
    /**
     * Called only when the database file does not yet exist, inside a transaction opened by the
     * helper. If any statement throws, none of the tables or rows are kept and the next open tries
     * again. The currency rows are inserted right after their table is made, before the other two
     * tables, which do not depend on them.
     */
    @Override
    public void onCreate(SQLiteDatabase db){
        // codigo is the primary key, so each code can appear once and a second insert of the same
        // code fails. valor is text and favorita an int flag; the seeded rows start at '' and 0.
        db.execSQL("create table moeda(codigo text primary key, valor text, favorita int);");
        // Fills the table in the same transaction as its creation, so a new database never exists
        // with an empty currency list.
        insertTabelaMoeda(db);

        // This table has no key or unique constraint, so the same pair of codes can be stored more
        // than once. The rate, its inverse and its date are all kept as text.
        db.execSQL("create table conversao_moeda(cod_moeda1 text, cod_moeda2 text, taxa text, data_taxa text, taxa_inversa text);");

        //cod_moeda1, valor_moeda1, cod_moeda2, valor_moeda2, cod_moeda3, valor_moeda3
        Conversor.dateToString(new Date());
        // _id is an autoincrement integer key, the column name Android cursor adapters look for,
        // and SQLite does not reuse its values after rows are deleted. Each row holds up to three
        // codes with their values, two sets of rate, inverse rate and rate date, an inclusion date
        // and a note. It also stores two ints, indice_moeda_atual and qtde_moedas, as given by the
        // caller.
        db.execSQL("create table conversao_moeda_main(_id integer primary key autoincrement, cod_moeda1 text, valor_moeda1 text, cod_moeda2 text, valor_moeda2 text, cod_moeda3 text, valor_moeda3 text, taxa text, taxa_invertida text, data_taxa text, taxa2 text, taxa_invertida2 text, data_taxa2 text, data_inclusao text, observacao text, indice_moeda_atual int, qtde_moedas int);");

    }
    /**
     * Runs when the stored version is below VERSAO_BD, inside the helper's transaction. The new
     * version is written only if this method returns normally, so an exception leaves the file at
     * its old version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // The check compares against the old version rather than newVersion. For an upgrade from 1
        // to 2, oldVersion is 1, the check passes, and moeda ends up with the same change a fresh
        // install has: FKP present and ANG absent.
        if( oldVersion < 2 ) {
            // Logs both versions under the ConversaoMoeda tag so the upgrade path shows in logcat.
            Log.d("ConversaoMoeda","onUpgrade: oldVersion = "+oldVersion+", newVersion = "+newVersion);
            // Adds the code with the same empty value and zero flag as the seeded rows. Because
            // codigo is the primary key, this insert throws if the row already exists, and that
            // rolls back the whole upgrade.
            db.execSQL("insert into moeda(codigo, valor, favorita) values('FKP','',0)");
            // Passes the code as a bound argument instead of inlining it. If no ANG row exists,
            // zero rows are deleted and no error is raised.
            db.delete("moeda", "codigo = ?", new String[]{"ANG"});

        }
    }
    /**
     * Seeds moeda with 181 codes in alphabetical order, one execSQL per row, all with valor '' and
     * favorita 0. It runs only from onCreate, inside its transaction, so a failure midway leaves
     * no partial list. The list already includes FKP and leaves out ANG, which matches what
     * onUpgrade does to version 1 files.
     */
    private void insertTabelaMoeda(SQLiteDatabase db){
        // Rows go in as literal SQL with no bound arguments, since every value is a constant.
        db.execSQL("insert into moeda(codigo, valor, favorita) values('AED','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('AFN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ALL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('AMD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('AOA','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ARS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ATS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('AUD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('AWG','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('AZN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BAM','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BBD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BDT','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BEF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BGN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BHD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BIF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BMD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BND','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BOB','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BRL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BSD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BTC','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BTN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BWP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BYN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BYR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('BZD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CAD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CDF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CHF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CLF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CLP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CNY','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('COP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CRC','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CUC','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CUP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CVE','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CYP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('CZK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('DEM','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('DJF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('DKK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('DOP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('DZD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('EEK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('EGP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ERN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ESP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ETB','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('EUR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('FIM','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('FJD','',0)");
        // onUpgrade also inserts FKP for version 1 databases, so both paths end with this code
        // present.
        db.execSQL("insert into moeda(codigo, valor, favorita) values('FKP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('FRF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GBP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GEL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GHS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GIP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GMD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GNF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GRD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GTQ','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('GYD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('HKD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('HNL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('HRK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('HTG','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('HUF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('IDR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('IEP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ILS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('INR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('IQD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('IRR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ISK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ITL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('JMD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('JOD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('JPY','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KES','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KGS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KHR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KMF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KPW','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KRW','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KWD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KYD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('KZT','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('LAK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('LBP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('LKR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('LRD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('LSL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('LTL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('LVL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('LYD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MAD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MDL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MGA','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MKD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MMK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MNT','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MOP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MRO','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MTL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MUR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MVR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MWK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MXN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MXV','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MYR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('MZN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('NAD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('NGN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('NIO','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('NLG','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('NOK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('NPR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('NZD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('OMR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('PAB','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('PEN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('PGK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('PHP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('PKR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('PLN','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('PTE','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('PYG','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('QAR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('RON','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('RSD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('RUB','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('RWF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SAR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SBD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SCR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SDG','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SEK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SGD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SHP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SIT','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SKK','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SLL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SOS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SRD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('STD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SVC','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SYP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('SZL','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('THB','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('TJS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('TMT','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('TND','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('TOP','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('TRY','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('TTD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('TWD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('TZS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('UAH','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('UGX','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('USD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('UYU','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('UZS','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('VEF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('VND','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('VUV','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('WST','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('XAF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('XAG','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('XAU','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('XCD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('XOF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('XPD','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('XPF','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('XPT','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('YER','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ZAR','',0)");
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ZMW','',0)");
        // Last of the 181 rows. A code added or removed in this list reaches only new installs;
        // existing files need the same change in onUpgrade under a higher VERSAO_BD.
        db.execSQL("insert into moeda(codigo, valor, favorita) values('ZWL','',0)");
    }

}
