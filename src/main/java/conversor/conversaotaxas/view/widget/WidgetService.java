/*
 * Refreshes and draws the widget in one pass below Android 8. It sets up the activity's static
 * state, shows a placeholder, and asks ConversaoMoedaBusiness to refresh the rate from the web. It
 * then fills the flags, codes, rate and time from that object and pushes the result to every
 * WidgetCurrencyX instance. Tapping the price restarts this service, and tapping a currency opens
 * the app.
 */
package conversor.conversaotaxas.view.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;

import conversor.conversaotaxas.business.ConversaoMoedaBusiness;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import java.util.Date;

public class WidgetService extends IntentService {
    /**
     * Created fresh for each handled intent and reused by the second block to fill the views.
     */
    private ConversaoMoedaBusiness conversaoMoedaBusiness;

    public WidgetService(){
        super("WidgetService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new SimulaActivityPrincipal(this);
        conversaoMoedaBusiness = new ConversaoMoedaBusiness(this);
        // Build the widget update
        AppWidgetManager appWidgetManager = null;
        ComponentName comp = null;
        RemoteViews views = null;
        // The placeholder and the refresh share one try block, so a failing web refresh is only
        // printed and the second block still draws whatever the business object returns.
        try {
            appWidgetManager = AppWidgetManager.getInstance(this);

            comp = new ComponentName(this, WidgetCurrencyX.class);

            views = new RemoteViews(getPackageName(), R.layout.widget_currency_pair);

            views.setTextViewText(R.id.widgetPriceTextView, "...");
            views.setTextViewText(R.id.widgetUpdateTimeTextView, Conversor.dateToStringInView(new Date()));

            appWidgetManager.updateAppWidget(comp, views);

            conversaoMoedaBusiness.atualizarValorTaxaWEBWidget();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the refresh attempt whatever its outcome; index 1 fills the base views and
        // index 2 the quote views.
        try {


            views.setImageViewResource(R.id.widgetBaseCurrencyImageView, conversaoMoedaBusiness.obterBandeira(1));
            views.setTextViewText(R.id.widgetBaseCurrencyTextView, conversaoMoedaBusiness.obterCodigoMoeda(1));

            views.setImageViewResource(R.id.widgetQuoteCurrencyImageView, conversaoMoedaBusiness.obterBandeira(2));
            views.setTextViewText(R.id.widgetQuoteCurrencyTextView,conversaoMoedaBusiness.obterCodigoMoeda(2));


            views.setTextViewText(R.id.widgetPriceTextView,conversaoMoedaBusiness.obterTaxaWidget());
            views.setTextViewText(R.id.widgetUpdateTimeTextView,conversaoMoedaBusiness.obterDataTaxaWidget());

            // Each tap on the price starts this service again and repeats the whole refresh;
            // request code 0 reuses one PendingIntent for it.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0,new Intent(this, WidgetService.class), 0);
            views.setOnClickPendingIntent(R.id.widgetPriceTextView, pendingIntent);
            openApp(views);

            // Push update for this widget to the home screen
            appWidgetManager.updateAppWidget(comp, views);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the four currency views to launch ConversaoMoedaManualActivity through a PendingIntent
     * created with flags 0.
     */
    private void openApp(RemoteViews remoteViews){
        try{

            Intent appIntent = new Intent(Intent.ACTION_MAIN);
            appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            appIntent.setComponent(new ComponentName(this.getPackageName(), ConversaoMoedaManualActivity.class.getName()));
            PendingIntent activity = PendingIntent.getActivity(this,
                    0, appIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.widgetBaseCurrencyImageView, activity);
            remoteViews.setOnClickPendingIntent(R.id.widgetBaseCurrencyTextView, activity);
            remoteViews.setOnClickPendingIntent(R.id.widgetQuoteCurrencyImageView, activity);
            remoteViews.setOnClickPendingIntent(R.id.widgetQuoteCurrencyTextView, activity);

        } catch (ActivityNotFoundException e)
        {
        }
    }
}
