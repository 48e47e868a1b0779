package conversor.conversaotaxas.view.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import conversor.conversaotaxas.view.R;

/**
 * Configurações: quantidade de moedas e casas decimais de valores e taxas.
 */
public class PreferenciasActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferencias);
    }
}
