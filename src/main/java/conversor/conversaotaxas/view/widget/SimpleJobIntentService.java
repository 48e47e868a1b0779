/*
 * Runs the widget refresh as background work on Android 8+. enqueueWork puts the calling
 * WidgetCurrencyX into the intent and queues job JOB_ID. onHandleWork then sets up the activity's
 * static state, refreshes the rate from the web, and passes the business object back through
 * WidgetCurrencyX.retornoService to redraw the widget.
 */
package conversor.conversaotaxas.view.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import conversor.conversaotaxas.business.ConversaoMoedaBusiness;

public class SimpleJobIntentService extends JobIntentService {

  static final int JOB_ID = 1000;

  void enqueueWork(Context context, Intent work, WidgetCurrencyX widgetCurrencyX) {
    work.putExtra("instanceWidgetCurrencyX", widgetCurrencyX);
    enqueueWork(context, SimpleJobIntentService.class, JOB_ID, work);
  }


  @Override
  protected void onHandleWork(@NonNull Intent intent) {

    new SimulaActivityPrincipal(this);
    ConversaoMoedaBusiness conversaoMoedaBusiness = new ConversaoMoedaBusiness(this);

    try {
      conversaoMoedaBusiness.atualizarValorTaxaWEBWidget();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // This is read after the refresh attempt, which only prints its errors, so the redraw happens
    // even when the refresh fails.
    WidgetCurrencyX wc = (WidgetCurrencyX)intent.getSerializableExtra("instanceWidgetCurrencyX");

    WidgetCurrencyX.retornoService(this, conversaoMoedaBusiness,wc);
  }
  @Override
  public void onDestroy() {
    super.onDestroy();

  }

}
