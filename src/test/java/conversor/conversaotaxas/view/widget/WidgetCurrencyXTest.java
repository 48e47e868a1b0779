package conversor.conversaotaxas.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.sun.net.httpserver.HttpServer;

import conversor.conversaotaxas.IniciarApp;
import conversor.conversaotaxas.ShadowTelaInicial;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

import ratesservice.ServicoTaxas;

/**
 * The widget as the home screen runs it, in a process where the app's screen was never opened:
 * each test starts as a new process, without the statics that the app or JobIntentService kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTelaInicial.class)
public class WidgetCurrencyXTest {

    private Application app;
    private AppWidgetManager manager;
    private HttpServer servico;
    private int widget;

    @Before
    public void iniciar() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        ConversaoMoedaManualActivity.contextOfApplication = null;
        ConversaoMoedaManualActivity.sharedPrefs = null;
        Field enfileiradores = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enfileiradores.setAccessible(true);
        ((Map<?, ?>) enfileiradores.get(null)).clear();
        servico = ServicoTaxas.iniciar(0);
        IniciarApp.apontarServicoTaxas(app, "http://127.0.0.1:" + servico.getAddress().getPort());
        widget = shadowOf(manager).createWidget(WidgetCurrencyX.class, R.layout.widget_currency_pair);
    }

    @After
    public void parar() {
        servico.stop(0);
    }

    private String texto(int id) {
        return ((TextView) shadowOf(manager).getViewFor(widget).findViewById(id)).getText().toString();
    }

    private void confereTaxaBuscada() {
        View vista = shadowOf(manager).getViewFor(widget);
        assertEquals("USD", texto(R.id.widgetBaseCurrencyTextView));
        assertEquals("DOP", texto(R.id.widgetQuoteCurrencyTextView));
        assertEquals("60.00", texto(R.id.widgetPriceTextView));
        assertEquals(Conversor.dateToStringInView(new Date()).substring(0, 10), texto(R.id.widgetUpdateTimeTextView).substring(0, 10));
        vista.findViewById(R.id.widgetQuoteCurrencyTextView).performClick();
        assertEquals(ConversaoMoedaManualActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void atualizacaoDoBroadcastAteAsVistas() {
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetCurrencyX.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widget}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("...", texto(R.id.widgetPriceTextView));
        assertEquals(Conversor.dateToStringInView(new Date()).substring(0, 10), texto(R.id.widgetUpdateTimeTextView).substring(0, 10));
        assertEquals(SimpleJobIntentService.JOB_ID, ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0).getId());

        Intent trabalho = new Intent(app, SimpleJobIntentService.class)
                .putExtra("instanceWidgetCurrencyX", (WidgetCurrencyX) shadowOf(manager).getAppWidgetProviderFor(widget));
        Robolectric.buildService(SimpleJobIntentService.class).create().get().onHandleWork(trabalho);
        confereTaxaBuscada();
        assertEquals("60.00", PreferenceManager.getDefaultSharedPreferences(app).getString("valorTaxaWidget", null));

        servico.stop(0);
        Robolectric.buildService(SimpleJobIntentService.class).create().get().onHandleWork(trabalho);
        assertEquals("60.00", texto(R.id.widgetPriceTextView));
    }

    @Test
    public void servicoAntesDoOreoBuscaEMostraATaxa() {
        Robolectric.buildService(WidgetService.class).create().get().onHandleIntent(new Intent(app, WidgetService.class));
        confereTaxaBuscada();
    }
}
