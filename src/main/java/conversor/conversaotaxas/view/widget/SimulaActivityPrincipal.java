/*
 * Fills the static fields of ConversaoMoedaManualActivity from any Context: the application
 * context, the remote config with its XML defaults, and the default shared preferences. Both
 * widget services build this before creating ConversaoMoedaBusiness.
 */
package conversor.conversaotaxas.view.widget;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

public class SimulaActivityPrincipal {
    private Context context;
    public SimulaActivityPrincipal(Context context){
        this.context = context;
        ConversaoMoedaManualActivity.contextOfApplication = context.getApplicationContext();


        // The remote config is created and given defaults only once per process, while the context
        // and preferences are reassigned on every construction.
        if (ConversaoMoedaManualActivity.mFirebaseRemoteConfig == null) {
            ConversaoMoedaManualActivity.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            ConversaoMoedaManualActivity.mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        }
            ConversaoMoedaManualActivity.sharedPrefs =
                    PreferenceManager.getDefaultSharedPreferences(context);

    }
}
