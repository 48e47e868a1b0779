package conversor.conversaotaxas.view.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import conversor.conversaotaxas.business.ListarConversaoMoedaBusiness;
import conversor.conversaotaxas.entity.ConversaoMoedaManual;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversões salvas: um toque carrega a conversão na tela principal,
 * um toque longo permite renomear ou excluir.
 */
public class ListarConversaoMoedaActivity extends ListActivity {

    private ListarConversaoMoedaBusiness listarConversaoMoedaBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                editarConversao(listarConversaoMoedaBusiness.getListaConversaoMoedaManual().get(position));
                return true;
            }
        });
        carregarLista();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ConversaoMoedaManual conversao = listarConversaoMoedaBusiness.getListaConversaoMoedaManual().get(position);
        setResult(RESULT_OK, new Intent().putExtra("id", conversao.getId()));
        finish();
    }

    private void carregarLista() {
        listarConversaoMoedaBusiness = new ListarConversaoMoedaBusiness();
        List<String> itens = new ArrayList<>();
        for (ConversaoMoedaManual conversao : listarConversaoMoedaBusiness.getListaConversaoMoedaManual()) {
            itens.add(conversao.getObservacao() + " - " + Conversor.dateToStringInView(conversao.getDataInclusao()));
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, itens));
    }

    private void editarConversao(final ConversaoMoedaManual conversao) {
        final EditText nome = new EditText(this);
        nome.setText(conversao.getObservacao());
        new AlertDialog.Builder(this)
                .setView(nome)
                .setPositiveButton(R.string.renomear, (dialog, which) -> {
                    conversao.setObservacao(nome.getText().toString());
                    listarConversaoMoedaBusiness.atualizarObservacao(conversao);
                    carregarLista();
                })
                .setNegativeButton(R.string.excluir, (dialog, which) -> {
                    listarConversaoMoedaBusiness.removerConversaoMoedaManual(conversao);
                    carregarLista();
                })
                .show();
    }
}
