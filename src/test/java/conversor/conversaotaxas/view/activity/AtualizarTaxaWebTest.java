package conversor.conversaotaxas.view.activity;

import static conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivityTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import conversor.conversaotaxas.IniciarApp;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.function.BooleanSupplier;

import ratesservice.ServicoTaxas;

@RunWith(RobolectricTestRunner.class)
public class AtualizarTaxaWebTest {

    private HttpServer servico;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void iniciarServico() throws Exception {
        servico = ServicoTaxas.iniciar(0);
        IniciarApp.apontarServicoTaxas(app, "http://127.0.0.1:" + servico.getAddress().getPort());
    }

    @After
    public void pararServico() {
        servico.stop(0);
    }

    static void esperar(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 200 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condicao.getAsBoolean());
    }

    private ConversaoMoedaManualActivity atualizar(String qtdeMoedas, String... moedas) throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("qtdeMoedas", qtdeMoedas).commit();
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        for (int i = 0; i < moedas.length; i++) {
            tela.conversaoMoedaBusiness.alterarMoedaPopup(new Moeda(moedas[i], null), i + 1);
        }
        String antes = texto(tela, R.id.txtDataAtualizacao);
        tela.findViewById(R.id.btnAtualizarTaxa).performClick();
        esperar(() -> ShadowToast.getLatestToast() != null || !texto(tela, R.id.txtDataAtualizacao).equals(antes));
        return tela;
    }

    @Test
    public void usdDopRecebeTaxaDoServico() throws Exception {
        ConversaoMoedaManualActivity tela = atualizar("2");

        assertEquals("0.016666666666666666", texto(tela, R.id.txtTaxa1));
        assertEquals("60", texto(tela, R.id.txtValorMoeda2));
        assertTrue(texto(tela, R.id.txtDataAtualizacao).contains(Conversor.dateToStringInView(new Date()).substring(0, 10)));
        tela.findViewById(R.id.btnInverter1).performClick();
        assertEquals("60", texto(tela, R.id.txtTaxa1));
    }

    @Test
    public void tresMoedasAtualizamAsDuasConversoes() throws Exception {
        ConversaoMoedaManualActivity tela = atualizar("3", "EUR", "BRL", "USD");

        assertEquals("0.18518518518518517", texto(tela, R.id.txtTaxa1));
        assertEquals("5", texto(tela, R.id.txtTaxa2));
        assertEquals("5.4", texto(tela, R.id.txtValorMoeda2));
        assertEquals("1.08", texto(tela, R.id.txtValorMoeda3));
    }

    @Test
    public void parComZzzRecebeTaxaUm() throws Exception {
        ConversaoMoedaManualActivity tela = atualizar("2", "ZZZ");

        assertEquals("1", texto(tela, R.id.txtTaxa1));
    }

    @Test
    public void servicoParadoMostraErroAoAtualizar() throws Exception {
        servico.stop(0);
        atualizar("2");

        assertEquals(app.getString(R.string.erro_atualizar_taxa), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void semRedeMostraErroDeConexao() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        atualizar("2");

        assertEquals(app.getString(R.string.erro_conexao), ShadowToast.getTextOfLatestToast());
    }
}
