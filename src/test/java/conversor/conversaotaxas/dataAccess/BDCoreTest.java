package conversor.conversaotaxas.dataAccess;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BDCoreTest {

    private static long contar(SQLiteDatabase bd, String codigo) {
        return DatabaseUtils.queryNumEntries(bd, "moeda", "codigo = ?", new String[]{codigo});
    }

    @Test
    public void bancoDaVersaoUmGanhaFkpEPerdeAng() {
        Context context = RuntimeEnvironment.getApplication();
        new SQLiteOpenHelper(context, "ConversaoMoedaBD", null, 1) {
            public void onCreate(SQLiteDatabase bd) {
                bd.execSQL("create table moeda(codigo text primary key, valor text, favorita int);");
                bd.execSQL("insert into moeda(codigo, valor, favorita) values('ANG','',0)");
                bd.execSQL("insert into moeda(codigo, valor, favorita) values('USD','',1)");
            }

            public void onUpgrade(SQLiteDatabase bd, int antiga, int nova) {
            }
        }.getWritableDatabase().close();

        SQLiteDatabase bd = new BDCore(context).getWritableDatabase();
        assertEquals(1, contar(bd, "FKP"));
        assertEquals(0, contar(bd, "ANG"));
        assertEquals(1, contar(bd, "USD"));
    }
}
