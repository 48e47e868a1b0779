/*
 * Shows a currency-picking dialog whose list starts with the favourite currencies, or with all
 * currencies when there are no favourites. A button switches between the two modes and keeps the
 * current mode as a string in its own tag. The text filter is visible only in the all-currencies
 * mode and refills the adapter on every change. The AlertDialog is created once in the
 * constructor, so show and dismiss always act on that same instance.
 */
package conversor.conversaotaxas.view.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import conversor.conversaotaxas.business.MoedaBusiness;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.adapter.MoedaArrayAdapter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Alert Dialog customizado para uso de todas as moedas e favoritas
 */

public class PopupMoedasAlertDialog extends AlertDialog.Builder {
    /**
     * Holds the list first handed to the adapter; each filter change reassigns it to the full
     * currency list, while the shown items change only through adapter clear and add.
     */
    List<Moeda> listaMoedas;
    MoedaArrayAdapter adapter = null;
    private Context mContext;
    private AlertDialog mAlertDialog;
    private MoedaBusiness moedaBusiness;
    EditText etFiltrarMoedas;

    /**
     * Constructor of the PopupMoedasAlertDialog object
     *
     * @param context
     */
    public PopupMoedasAlertDialog(Context context) {
        super(context);

        mContext = context;
        moedaBusiness = new MoedaBusiness();

        View converationDialogContent = LayoutInflater.from(getContext()).inflate(R.layout.popup_moedas, null);
        setView(converationDialogContent);

        final ListView lv = (ListView) converationDialogContent
                .findViewById(R.id.lvMoedas);
        final Button button = (Button) converationDialogContent.findViewById(R.id.btnVerTodas);
        etFiltrarMoedas = (EditText) converationDialogContent.findViewById(R.id.etFiltrarMoedas);
        etFiltrarMoedas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering always starts from the full list rather than the items currently
                // shown, so deleting characters widens the results again.
                listaMoedas = moedaBusiness.obterListaTodasMoedas();
                ArrayList<Moeda> listAux = new ArrayList<>();
                // NFD decomposition splits accented letters into base letter plus mark, and
                // removing non-ASCII drops the marks, so typing "dól" becomes "dol".
                String filtro = Normalizer.normalize(s.toString(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
                for (Moeda m : listaMoedas) {

                    String desc = Normalizer.normalize(Conversor.getResStringValueByName(m.getCodigo() + "_Moeda_Descricao"), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

                    // The code match uses the typed text uppercased but with accents kept, while
                    // the description match compares both sides uppercased and without accents;
                    // typing "usd" matches code "USD".
                    if (m.getCodigo().contains(s.toString().toUpperCase())
                            || desc.toUpperCase().contains(filtro.toUpperCase()))
                        listAux.add(m);
                }
                adapter.clear();
                for (Moeda m : listAux) {
                    adapter.add(m);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the filter fires onTextChanged, which fills the adapter with every
                // currency, so the following clear is needed before loading the new mode.
                etFiltrarMoedas.setText("");
                final Button button = (Button) v;
                adapter.clear();
                // The tag names the mode being shown now, and each branch loads the other mode and
                // updates the tag, icon, label and filter visibility to match.
                if (button.getTag().toString().equals("ExibindoApenasFavoritas")) {

                    for (Moeda m : moedaBusiness.obterListaTodasMoedas())
                        adapter.add(m);
                    button.setTag("ExibindoTodasMoedas");
                    button.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menos, 0, 0, 0);
                    button.setText(R.string.ver_apenas_favoritas);
                    etFiltrarMoedas.setVisibility(View.VISIBLE);
                } else if (button.getTag().toString().equals("ExibindoTodasMoedas")) {

                    for (Moeda m : moedaBusiness.obterListaMoedasFavoritas())
                        adapter.add(m);

                    button.setTag("ExibindoApenasFavoritas");
                    button.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mais, 0, 0, 0);
                    button.setText(R.string.ver_todas);
                    etFiltrarMoedas.setVisibility(View.GONE);
                }
                lv.requestFocus();
            }
        });

        ImageButton imgBtnClose = (ImageButton) converationDialogContent.findViewById(R.id.imgBtnClose);
        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAlertDialog is assigned at the end of the constructor, before this click can
                // happen.
                mAlertDialog.dismiss();
            }
        });

        // Favourites-only is the default mode, with the filter hidden.
        listaMoedas = new ArrayList<>(moedaBusiness.obterListaMoedasFavoritas());
        button.setTag("ExibindoApenasFavoritas");
        etFiltrarMoedas.setVisibility(View.GONE);
        // With no favourites, the dialog opens in all-currencies mode, and the button offers to
        // switch back to favourites only.
        if (listaMoedas.isEmpty()) {
            button.setText(R.string.ver_apenas_favoritas);
            button.setTag("ExibindoTodasMoedas");
            button.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_menos, 0, 0, 0);
            listaMoedas = new ArrayList<>(moedaBusiness.obterListaTodasMoedas());

            etFiltrarMoedas.setVisibility(View.VISIBLE);
        }


        adapter = new MoedaArrayAdapter(getContext(), R.layout.item_lista_moedas, listaMoedas, moedaBusiness);
        lv.setAdapter(adapter);

        // create must come after setView so the built dialog includes the inflated content.
        mAlertDialog = create();
        // The title feature is removed here, before the dialog is first shown.
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        lv.requestFocus();
    }

    /**
     * Returns the dialog built in the constructor instead of building a new one, so the listeners
     * above stay tied to the visible dialog.
     */
    @Override
    public AlertDialog show() {
        mAlertDialog.show();

        return mAlertDialog;
    }

    // Close the dialog.
    public void dismiss() {
        mAlertDialog.dismiss();
    }

    /**
     * The adapter is set in the constructor, so it already exists whenever this is called.
     */
    public void setListener(MyDialogListener listener) {
        adapter.setListener(listener);
    }
}
