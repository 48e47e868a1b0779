package conversor.conversaotaxas.view.activity;

import static conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivityTest.digitar;
import static conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivityTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import conversor.conversaotaxas.business.ListarConversaoMoedaBusiness;
import conversor.conversaotaxas.entity.ConversaoMoedaManual;
import conversor.conversaotaxas.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConversoesSalvasEPreferenciasTest {

    private static void editar(ListView lista, String novoNome, int botao) {
        lista.getOnItemLongClickListener().onItemLongClick(lista, null, 0, 0);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialogo).getView()).setText(novoNome);
        dialogo.getButton(botao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void carregarRenomearEExcluirConversaoSalva() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        digitar(tela, R.id.txtTaxa1, "0.5");
        digitar(tela, R.id.txtValorMoeda1, "4");
        tela.conversaoMoedaBusiness.salvarConversaoMoedaMain("Viagem");
        digitar(tela, R.id.txtTaxa1, "0.25");
        digitar(tela, R.id.txtValorMoeda1, "9");

        shadowOf(tela).clickMenuItem(R.id.menu_conversoes_salvas);
        Intent pedido = shadowOf(tela).getNextStartedActivityForResult().intent;
        ListarConversaoMoedaActivity lista = Robolectric.buildActivity(ListarConversaoMoedaActivity.class, pedido).setup().get();
        assertTrue(lista.getListAdapter().getItem(0).toString().startsWith("Viagem - "));
        lista.getListView().performItemClick(null, 0, 0);
        shadowOf(tela).receiveResult(pedido, Activity.RESULT_OK, shadowOf(lista).getResultIntent());
        assertEquals("4", texto(tela, R.id.txtValorMoeda1));
        assertEquals("8", texto(tela, R.id.txtValorMoeda2));
        assertEquals("0.5", texto(tela, R.id.txtTaxa1));

        editar(lista.getListView(), "Praia", DialogInterface.BUTTON_POSITIVE);
        tela.conversaoMoedaBusiness.salvarConversaoMoedaMain("Trabalho");
        List<ConversaoMoedaManual> salvas = new ListarConversaoMoedaBusiness().getListaConversaoMoedaManual();
        assertEquals("Praia", salvas.get(0).getObservacao());

        lista = Robolectric.buildActivity(ListarConversaoMoedaActivity.class).setup().get();
        editar(lista.getListView(), "", DialogInterface.BUTTON_NEGATIVE);
        salvas = new ListarConversaoMoedaBusiness().getListaConversaoMoedaManual();
        assertEquals(1, salvas.size());
        assertEquals("Trabalho", salvas.get(0).getObservacao());
        assertEquals(1, lista.getListAdapter().getCount());
    }

    @Test
    public void preferenciasMudamTelaPrincipal() {
        ActivityController<ConversaoMoedaManualActivity> controle = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup();
        shadowOf(controle.get()).clickMenuItem(R.id.menu_configuracoes);
        PreferenciasActivity preferencias = Robolectric.buildActivity(PreferenciasActivity.class,
                shadowOf(controle.get()).getNextStartedActivity()).setup().get();
        ((ListPreference) preferencias.findPreference("qtdeMoedas")).setValue("3");
        ((ListPreference) preferencias.findPreference("pref_qtde_casas_decimais_moedas")).setValue("0");
        controle.pause().stop().restart().start().resume();

        ConversaoMoedaManualActivity tela = controle.get();
        assertEquals(View.VISIBLE, tela.findViewById(R.id.layoutMoeda3).getVisibility());
        digitar(tela, R.id.txtTaxa1, "3");
        digitar(tela, R.id.txtValorMoeda1, "10");
        assertEquals("3", texto(tela, R.id.txtValorMoeda2));
    }
}
