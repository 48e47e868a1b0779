package conversor.conversaotaxas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;
import conversor.conversaotaxas.view.widget.SimpleJobIntentService;
import conversor.conversaotaxas.view.widget.WidgetCurrencyX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/**
 * The app's start in its host, Robolectric: opens the main screen and prints its texts, then sends
 * APPWIDGET_UPDATE to the widget and prints what it shows, then runs the SimpleJobIntentService work that the
 * widget queued, as the system would, and prints the widget again. Not a test; it asserts nothing.
 * mvn -B test -Dtest=IniciarApp [-Dservico.taxas=http://127.0.0.1:8080]
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTelaInicial.class)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String servico = System.getProperty("servico.taxas");
        if (servico != null) {
            apontarServicoTaxas(app, servico);
        }
        ConversaoMoedaManualActivity tela = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        System.out.println("== Tela principal");
        imprimir(tela.getWindow().getDecorView());

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(WidgetCurrencyX.class, R.layout.widget_currency_pair);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetCurrencyX.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Widget " + id);
        imprimir(shadowOf(manager).getViewFor(id));

        // The system runs the job that the widget queued; Robolectric's JobScheduler only records it, without its work.
        Method trabalho = SimpleJobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        trabalho.setAccessible(true);
        trabalho.invoke(Robolectric.buildService(SimpleJobIntentService.class).create().get(), new Intent(app, SimpleJobIntentService.class)
                .putExtra("instanceWidgetCurrencyX", (WidgetCurrencyX) shadowOf(manager).getAppWidgetProviderFor(id)));
        System.out.println("== Widget " + id + " after SimpleJobIntentService");
        imprimir(shadowOf(manager).getViewFor(id));
    }

    /** Points the app's rates-service settings at a rates service, such as the stand-in, at this address. */
    public static void apontarServicoTaxas(Context context, String endereco) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_servico_taxas", endereco + "/service")
                .putString("pref_servico_taxas_reserva", endereco).commit();
    }

    static void imprimir(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimir(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
