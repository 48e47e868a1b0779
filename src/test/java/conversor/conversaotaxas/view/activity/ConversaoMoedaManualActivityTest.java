package conversor.conversaotaxas.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import conversor.conversaotaxas.business.ListarConversaoMoedaBusiness;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.custom.MyImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ConversaoMoedaManualActivityTest {

    static String texto(ConversaoMoedaManualActivity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static void digitar(ConversaoMoedaManualActivity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    /** Types the keys one at a time, as a user does. */
    static void teclar(ConversaoMoedaManualActivity tela, int id, String teclas) {
        for (char tecla : teclas.toCharArray()) {
            ((EditText) tela.findViewById(id)).append(String.valueOf(tecla));
        }
    }

    @Test
    public void primeiraAberturaMostraUsdEDopComValoresETaxaUm() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();

        assertEquals("USD", texto(tela, R.id.txtCodigoMoeda1));
        assertEquals("DOP", texto(tela, R.id.txtCodigoMoeda2));
        assertEquals("1", texto(tela, R.id.txtValorMoeda1));
        assertEquals("1", texto(tela, R.id.txtValorMoeda2));
        assertEquals("1", texto(tela, R.id.txtTaxa1));
        assertEquals("Última atualização: 22/04/1500 00:00", texto(tela, R.id.txtDataAtualizacao));
        assertEquals(R.mipmap.usd_bandeira, ((MyImageButton) tela.findViewById(R.id.btnBandeira1)).getImageResource());
        assertEquals(View.GONE, tela.findViewById(R.id.layoutMoeda3).getVisibility());
    }

    @Test
    public void converterDuasMoedasEEsvaziarCampo() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        digitar(tela, R.id.txtTaxa1, "0.5");
        digitar(tela, R.id.txtValorMoeda1, "10");
        assertEquals("20", texto(tela, R.id.txtValorMoeda2));

        digitar(tela, R.id.txtValorMoeda2, "3");
        assertEquals("1.5", texto(tela, R.id.txtValorMoeda1));

        digitar(tela, R.id.txtValorMoeda2, "");
        assertEquals("", texto(tela, R.id.txtValorMoeda1));
    }

    @Test
    public void teclarTaxaDesdeZeroEValorDesdeSeparador() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        digitar(tela, R.id.txtTaxa1, "");
        teclar(tela, R.id.txtTaxa1, "0");
        assertEquals("0", texto(tela, R.id.txtValorMoeda2));
        teclar(tela, R.id.txtTaxa1, ".05");
        assertEquals("20", texto(tela, R.id.txtValorMoeda2));

        digitar(tela, R.id.txtValorMoeda1, "");
        teclar(tela, R.id.txtValorMoeda1, ".");
        assertEquals("0", texto(tela, R.id.txtValorMoeda2));
        teclar(tela, R.id.txtValorMoeda1, "75");
        assertEquals("15", texto(tela, R.id.txtValorMoeda2));
    }

    @Test
    public void converterTresMoedas() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("qtdeMoedas", "3").commit();
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        assertEquals(View.VISIBLE, tela.findViewById(R.id.layoutMoeda3).getVisibility());
        assertEquals("ZZZ", texto(tela, R.id.txtCodigoMoeda3));

        digitar(tela, R.id.txtTaxa2, "2");
        digitar(tela, R.id.txtValorMoeda2, "10");
        assertEquals("10", texto(tela, R.id.txtValorMoeda1));
        assertEquals("5", texto(tela, R.id.txtValorMoeda3));

        digitar(tela, R.id.txtValorMoeda3, "4");
        assertEquals("8", texto(tela, R.id.txtValorMoeda2));
        assertEquals("8", texto(tela, R.id.txtValorMoeda1));
    }

    @Test
    public void editarTaxaMudaDataEValores() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        digitar(tela, R.id.txtTaxa1, "0.25");

        assertEquals("4", texto(tela, R.id.txtValorMoeda2));
        assertTrue(texto(tela, R.id.txtDataAtualizacao).contains(Conversor.dateToStringInView(new Date()).substring(0, 10)));
    }

    @Test
    public void inverterMoedasTrocaCodigosETaxa() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        digitar(tela, R.id.txtTaxa1, "0.5");
        tela.findViewById(R.id.btnInverter1).performClick();

        assertEquals("DOP", texto(tela, R.id.txtCodigoMoeda1));
        assertEquals("USD", texto(tela, R.id.txtCodigoMoeda2));
        assertEquals("2", texto(tela, R.id.txtTaxa1));
    }

    @Test
    public void calculadoraPoeResultadoNoCampoDaBandeira() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        tela.findViewById(R.id.btnCalculadora).performClick();
        View calculadora = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("1", ((TextView) calculadora.findViewById(R.id.infoTextView)).getText().toString());

        for (int botao : new int[]{R.id.buttonLimpar, R.id.buttonOne, R.id.buttonTwo, R.id.buttonAdd, R.id.buttonThree,
                R.id.buttonMultiply, R.id.buttonTwo}) {
            calculadora.findViewById(botao).performClick();
        }
        calculadora.findViewById(R.id.buttonIgual).performClick();
        assertEquals("12+3×2=18", ((TextView) calculadora.findViewById(R.id.tvCalcRes)).getText().toString());
        calculadora.findViewById(R.id.buttonM2).performClick();

        assertEquals("18", texto(tela, R.id.txtValorMoeda2));
        assertEquals("18", texto(tela, R.id.txtValorMoeda1));

        tela.findViewById(R.id.btnCalculadora).performClick();
        calculadora = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        calculadora.findViewById(R.id.buttonAdd).performClick();
        calculadora.findViewById(R.id.buttonIgual).performClick();
        assertEquals("", ((TextView) calculadora.findViewById(R.id.infoTextView)).getText().toString());

        for (int botao : new int[]{R.id.buttonNine, R.id.buttonDivide, R.id.buttonZero, R.id.buttonIgual}) {
            calculadora.findViewById(botao).performClick();
        }
        assertEquals("9÷0=", ((TextView) calculadora.findViewById(R.id.tvCalcRes)).getText().toString());
        assertEquals("", ((TextView) calculadora.findViewById(R.id.infoTextView)).getText().toString());
        for (int botao : new int[]{R.id.buttonNine, R.id.buttonDivide, R.id.buttonZero, R.id.buttonM1}) {
            calculadora.findViewById(botao).performClick();
        }
        assertEquals("", texto(tela, R.id.txtValorMoeda1));
    }

    @Test
    public void salvarConversaoPeloMenu() {
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        digitar(tela, R.id.txtValorMoeda1, "7");
        shadowOf(tela).clickMenuItem(R.id.menu_salvar_conversao);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialogo).getView()).setText("Viagem");
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Conversão salva com sucesso.", ShadowToast.getTextOfLatestToast());
        assertEquals("Viagem", new ListarConversaoMoedaBusiness().getListaConversaoMoedaManual().get(0).getObservacao());
    }

    @Test
    public void estadoVoltaDepoisDeReiniciar() {
        ActivityController<ConversaoMoedaManualActivity> controle = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup();
        digitar(controle.get(), R.id.txtTaxa1, "0.5");
        digitar(controle.get(), R.id.txtValorMoeda1, "3");
        controle.pause().stop().destroy();

        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        assertEquals("3", texto(tela, R.id.txtValorMoeda1));
        assertEquals("6", texto(tela, R.id.txtValorMoeda2));
        assertEquals("0.5", texto(tela, R.id.txtTaxa1));
    }
}
