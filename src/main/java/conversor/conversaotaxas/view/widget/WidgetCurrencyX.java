/*
 * Provides the currency-pair home-screen widget. On Android 8+, a tap on the price text sends the
 * update action back to this provider, which shows a placeholder and queues
 * SimpleJobIntentService. That service returns through retornoService, which attaches the
 * refreshed business object to the static instance and redraws every widget of this provider via
 * atualizaWidget. Below Android 8, onUpdate starts WidgetService, which refreshes and draws the
 * widget by itself. The static instanciaAtual is the state shared between the tap path and the
 * service callback.
 */
package conversor.conversaotaxas.view.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import conversor.conversaotaxas.business.ConversaoMoedaBusiness;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import io.sentry.Sentry;

import java.io.Serializable;
import java.util.Date;

public class WidgetCurrencyX extends AppWidgetProvider implements Serializable {

    /**
     * Stays null until retornoService sets it; while it is null, atualizaWidget draws only the
     * current time and no currencies or rate.
     */
    ConversaoMoedaBusiness conversaoMoedaBusiness = null;
    /**
     * This is the provider instance that the service callback redraws through. It is set on each
     * tap, or taken from the service intent if it is still null.
     */
    private static WidgetCurrencyX instanciaAtual;
    /**
     * This equals the system widget update action, so the check in onReceive matches both the tap
     * intent from getPendingSelfIntent and the system's own update broadcasts.
     */
    public static String ACTION_UPDATE_CLICK = "android.appwidget.action.APPWIDGET_UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts to onUpdate and the related
        // callbacks before the tap check below runs.
        super.onReceive(context, intent);

        Log.d("teste_widget","onReceive");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ACTION_UPDATE_CLICK.equals(intent.getAction())) {
                Log.d("teste_widget","ACTION_UPDATE_CLICK");
                atualizaTaxa(context);
            }
        }
        else {
            // Below Android 8, the price tap starts WidgetService directly through its own
            // PendingIntent, so the broadcast is only logged here.
            Log.d("teste_widget","onReceive: "+intent.getAction());

        }
    }



    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        Log.d("teste_widget","onUpdate");

        // On Android 8+ the widgets are drawn here without any web refresh; the rate is refreshed
        // only through the tap path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           atualizaWidget(context,appWidgetManager,appWidgetIds);
        } else {
            context.startService(new Intent(context, WidgetService.class));
        }
    }


    private void atualizaTaxa(Context context){
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, WidgetCurrencyX.class);
            // Gives immediate feedback: every instance of this provider shows "..." for the price
            // and the current time until the service callback redraws it.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_currency_pair);
            views.setTextViewText(R.id.widgetPriceTextView, "...");
            views.setTextViewText(R.id.widgetUpdateTimeTextView, Conversor.dateToStringInView(new Date()));
            appWidgetManager.updateAppWidget(componentName, views);

            // Kept static so that retornoService, which is called from the service, redraws
            // through this same instance.
            instanciaAtual = this;
            Intent intentService = new Intent(context, SimpleJobIntentService.class);
            // The instance also travels in the intent as a Serializable extra, which
            // retornoService falls back to when the static field is null.
            new SimpleJobIntentService().enqueueWork(context, intentService, instanciaAtual);
        }catch (Exception e){
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    /**
     * Called by SimpleJobIntentService after the refresh attempt. It attaches the business object
     * to the static instance and redraws all widget ids through the private onUpdate. Any
     * exception, including the one from a null instance when wc is also null, is logged and
     * reported to Sentry.
     */
    public static void retornoService(Context context,ConversaoMoedaBusiness conversaoMoedaBusiness,WidgetCurrencyX wc){
        try {
            if(instanciaAtual == null){
                instanciaAtual = wc;
            }
            instanciaAtual.conversaoMoedaBusiness = conversaoMoedaBusiness;
            instanciaAtual.onUpdate(context);
        } catch (Exception e) {
            Log.e("ConversaoMoeda","Erro");
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    /**
     * Rebuilds the whole layout for each id. The price text gets the tap-to-refresh broadcast and
     * the currency views open the app. The content comes from conversaoMoedaBusiness, with index 1
     * for the base views and index 2 for the quote views.
     */
    private void atualizaWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds){
        for (int appWidgetId : appWidgetIds) {

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_currency_pair);
            views.setOnClickPendingIntent(
                    R.id.widgetPriceTextView,
                    getPendingSelfIntent (context, ACTION_UPDATE_CLICK));
            if (conversaoMoedaBusiness != null) {
                views.setImageViewResource(R.id.widgetBaseCurrencyImageView, conversaoMoedaBusiness.obterBandeira(1));
                views.setTextViewText(R.id.widgetBaseCurrencyTextView, conversaoMoedaBusiness.obterCodigoMoeda(1));

                views.setImageViewResource(R.id.widgetQuoteCurrencyImageView, conversaoMoedaBusiness.obterBandeira(2));
                views.setTextViewText(R.id.widgetQuoteCurrencyTextView, conversaoMoedaBusiness.obterCodigoMoeda(2));


                views.setTextViewText(R.id.widgetPriceTextView, conversaoMoedaBusiness.obterTaxaWidget());
                views.setTextViewText(R.id.widgetUpdateTimeTextView, conversaoMoedaBusiness.obterDataTaxaWidget());
            }else{
                views.setTextViewText(R.id.widgetUpdateTimeTextView, Conversor.dateToStringInView(new Date()));
            }

            openApp(views, context);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }


    /**
     * Builds a broadcast to this provider class with the given action. Because the request code is
     * always 0, every call for the same action resolves to one shared PendingIntent. Android 12+
     * requires an explicit mutability flag, hence the version branch.
     */
    private PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }




    /**
     * Looks up every widget id registered for this provider and runs the normal onUpdate, which on
     * Android 8+ draws them with the stored business object.
     */
    private void onUpdate(Context context) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        final ComponentName componentName = new ComponentName(context.getPackageName(), getClass().getName());
        final int[] widgetIds = manager.getAppWidgetIds(componentName);
        onUpdate(context, manager, widgetIds);
    }




    /**
     * Points the four currency views at a launcher intent for ConversaoMoedaManualActivity, while
     * the price view keeps its refresh tap.
     */
    private void openApp(RemoteViews remoteViews, Context ctx){
        try{

            Intent appIntent = new Intent(Intent.ACTION_MAIN);
            appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            appIntent.setComponent(new ComponentName(ctx.getPackageName(




            ), ConversaoMoedaManualActivity.class.getName()));

            PendingIntent activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                 activity = PendingIntent.getActivity(ctx, 0, appIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                 activity = PendingIntent.getActivity(ctx,
                        0, appIntent, 0);
            }

            remoteViews.setOnClickPendingIntent(R.id.widgetBaseCurrencyImageView, activity);
            remoteViews.setOnClickPendingIntent(R.id.widgetBaseCurrencyTextView, activity);
            remoteViews.setOnClickPendingIntent(R.id.widgetQuoteCurrencyImageView, activity);
            remoteViews.setOnClickPendingIntent(R.id.widgetQuoteCurrencyTextView, activity);

        } catch (ActivityNotFoundException e)
        {
            Log.e("ConversaoMoeda",e.getMessage());
            Sentry.captureException(e);
        }
    }



}
