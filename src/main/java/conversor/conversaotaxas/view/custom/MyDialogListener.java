package conversor.conversaotaxas.view.custom;

import android.view.View;

/**
 * Interface de comunicação EntreA custom generice Alert Dialog
 */

public interface MyDialogListener {
    void userSelectedAValue
            (
                    View v
            );
}
