package conversor.conversaotaxas.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import conversor.conversaotaxas.business.MoedaBusiness;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupMoedasAlertDialogTest {

    private static AlertDialog abrir(ConversaoMoedaManualActivity tela, int bandeira) {
        tela.findViewById(bandeira).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<String> codigos(AlertDialog dialogo) {
        ListAdapter adapter = ((ListView) dialogo.findViewById(R.id.lvMoedas)).getAdapter();
        List<String> codigos = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            codigos.add(((Moeda) adapter.getItem(i)).getCodigo());
        }
        return codigos;
    }

    private static View linha(AlertDialog dialogo, String codigo) {
        ListView lista = (ListView) dialogo.findViewById(R.id.lvMoedas);
        return lista.getAdapter().getView(codigos(dialogo).indexOf(codigo), null, lista);
    }

    @Test
    public void escolherMoedaEMarcarFavorita() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        AlertDialog dialogo = abrir(tela, R.id.btnBandeira1);
        assertEquals(181, codigos(dialogo).size());
        Button verTodas = (Button) dialogo.findViewById(R.id.btnVerTodas);
        assertEquals(tela.getString(R.string.ver_apenas_favoritas), verTodas.getText().toString());

        linha(dialogo, "EUR").findViewById(R.id.imgBtnFavorita).performClick();
        assertEquals("EUR", new MoedaBusiness().obterListaMoedasFavoritas().get(0).getCodigo());
        linha(dialogo, "GBP").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialogo.isShowing());
        assertEquals("GBP", ((TextView) tela.findViewById(R.id.txtCodigoMoeda1)).getText().toString());
        assertEquals("1", ((TextView) tela.findViewById(R.id.txtTaxa1)).getText().toString());

        dialogo = abrir(tela, R.id.btnBandeira2);
        assertEquals(List.of("EUR"), codigos(dialogo));
        verTodas = (Button) dialogo.findViewById(R.id.btnVerTodas);
        verTodas.performClick();
        assertEquals(181, codigos(dialogo).size());
        verTodas.performClick();
        assertEquals(List.of("EUR"), codigos(dialogo));
    }

    @Test
    public void filtroPorCodigoEDescricaoSemAcentos() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        AlertDialog dialogo = abrir(tela, R.id.btnBandeira1);
        EditText filtro = (EditText) dialogo.findViewById(R.id.etFiltrarMoedas);

        filtro.setText("dolar");
        assertTrue(codigos(dialogo).containsAll(List.of("USD", "CAD", "AUD")));
        assertFalse(codigos(dialogo).contains("EUR"));
        filtro.setText("Líbra");
        assertTrue(codigos(dialogo).contains("GBP"));
        filtro.setText("brl");
        assertEquals(List.of("BRL"), codigos(dialogo));
    }
}
