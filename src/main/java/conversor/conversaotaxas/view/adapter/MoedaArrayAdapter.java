package conversor.conversaotaxas.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import conversor.conversaotaxas.business.MoedaBusiness;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.custom.MyDialogListener;

import java.util.List;

/**
 * Lista de moedas do popup: bandeira, código, descrição e a estrela de favorita.
 */
public class MoedaArrayAdapter extends ArrayAdapter<Moeda> {

    private final int layout;
    private final MoedaBusiness moedaBusiness;
    private MyDialogListener listener;

    public MoedaArrayAdapter(Context context, int layout, List<Moeda> moedas, MoedaBusiness moedaBusiness) {
        super(context, layout, moedas);
        this.layout = layout;
        this.moedaBusiness = moedaBusiness;
    }

    public void setListener(MyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View linha = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        final Moeda moeda = getItem(position);
        linha.setTag(moeda);

        ((ImageView) linha.findViewById(R.id.imgBandeira)).setImageResource(
                Conversor.getIDResMimapValueByName(moeda.getCodigo().toLowerCase() + "_bandeira"));
        ((TextView) linha.findViewById(R.id.txtCodigo)).setText(moeda.getCodigo());
        ((TextView) linha.findViewById(R.id.txtDescricao)).setText(
                Conversor.getResStringValueByName(moeda.getCodigo() + "_Moeda_Descricao"));

        final ImageButton estrela = (ImageButton) linha.findViewById(R.id.imgBtnFavorita);
        mostrarEstrela(estrela, moeda);
        estrela.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                moeda.setFavorita(!moeda.isFavorita());
                moedaBusiness.atualizarMoeda(moeda);
                mostrarEstrela(estrela, moeda);
            }
        });

        linha.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.userSelectedAValue(v);
            }
        });
        return linha;
    }

    private void mostrarEstrela(ImageButton estrela, Moeda moeda) {
        estrela.setImageResource(moeda.isFavorita() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
