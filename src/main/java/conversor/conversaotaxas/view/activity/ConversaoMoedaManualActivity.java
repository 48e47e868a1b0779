package conversor.conversaotaxas.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import conversor.conversaotaxas.business.ConversaoMoedaBusiness;
import conversor.conversaotaxas.business.ListarConversaoMoedaBusiness;
import conversor.conversaotaxas.entity.ConversaoMoedaManual;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.custom.MyImageButton;
import conversor.conversaotaxas.view.custom.PopupCalculadora;
import conversor.conversaotaxas.view.custom.PopupMoedasAlertDialog;
import conversor.conversaotaxas.view.widget.SimulaActivityPrincipal;

/**
 * Tela principal: conversão manual entre duas ou três moedas.
 */
public class ConversaoMoedaManualActivity extends Activity {

    public static final int REQUEST_CONVERSAO_SALVA = 1;

    public static SharedPreferences sharedPrefs;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static Context contextOfApplication;

    public ConversaoMoedaBusiness conversaoMoedaBusiness;
    public TextView txtDataAtualizacao;
    public EditText txtValorMoeda1;
    public EditText txtValorMoeda2;
    public EditText txtValorMoeda3;

    private EditText[] camposValor;
    private EditText[] camposTaxa;
    private MyImageButton[] bandeiras;
    private TextView[] codigos;
    private boolean atualizandoTela;

    public static Context getContextOfApplication() {
        return contextOfApplication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversao_moeda_manual);

        new SimulaActivityPrincipal(this);
        conversaoMoedaBusiness = new ConversaoMoedaBusiness(getApplicationContext());

        txtDataAtualizacao = (TextView) findViewById(R.id.txtDataAtualizacao);
        txtValorMoeda1 = (EditText) findViewById(R.id.txtValorMoeda1);
        txtValorMoeda2 = (EditText) findViewById(R.id.txtValorMoeda2);
        txtValorMoeda3 = (EditText) findViewById(R.id.txtValorMoeda3);
        camposValor = new EditText[]{txtValorMoeda1, txtValorMoeda2, txtValorMoeda3};
        camposTaxa = new EditText[]{(EditText) findViewById(R.id.txtTaxa1), (EditText) findViewById(R.id.txtTaxa2)};
        bandeiras = new MyImageButton[]{(MyImageButton) findViewById(R.id.btnBandeira1),
                (MyImageButton) findViewById(R.id.btnBandeira2), (MyImageButton) findViewById(R.id.btnBandeira3)};
        codigos = new TextView[]{(TextView) findViewById(R.id.txtCodigoMoeda1),
                (TextView) findViewById(R.id.txtCodigoMoeda2), (TextView) findViewById(R.id.txtCodigoMoeda3)};

        for (int i = 0; i < 3; i++) {
            final int idCampo = i + 1;
            camposValor[i].addTextChangedListener(new AoDigitar() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!atualizandoTela) {
                        destacaMoeda(idCampo);
                        conversaoMoedaBusiness.atualizarValorMoeda(idCampo, s.toString());
                        atualizarValores(idCampo);
                    }
                }
            });
            bandeiras[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    abrirPopupMoedas(idCampo);
                }
            });
        }
        for (int i = 0; i < 2; i++) {
            final int idTaxa = i + 1;
            camposTaxa[i].addTextChangedListener(new AoDigitar() {
                @Override
                public void afterTextChanged(Editable s) {
                    conversaoMoedaBusiness.alterarTaxa(s.toString(), idTaxa);
                    if (!atualizandoTela) {
                        recalcular();
                    }
                }
            });
        }

        findViewById(R.id.btnInverter1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                conversaoMoedaBusiness.inverterMoedas(1);
                atualizarTela();
            }
        });
        findViewById(R.id.btnInverter2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                conversaoMoedaBusiness.inverterMoedas(2);
                atualizarTela();
            }
        });
        findViewById(R.id.btnCalculadora).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new PopupCalculadora(ConversaoMoedaManualActivity.this).openPopupCalculadora();
            }
        });
        findViewById(R.id.btnAtualizarTaxa).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                atualizarTaxasWEB();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        conversaoMoedaBusiness.consultaConversaoMoedaAtual();
        conversaoMoedaBusiness.alterarQtdeMoedas(Integer.parseInt(sharedPrefs.getString("qtdeMoedas", "2")));
        atualizarTela();
    }

    @Override
    protected void onPause() {
        super.onPause();
        conversaoMoedaBusiness.gravarConversaoMoedaAtual();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONVERSAO_SALVA && resultCode == RESULT_OK) {
            int id = data.getIntExtra("id", 0);
            for (ConversaoMoedaManual conversao : new ListarConversaoMoedaBusiness().getListaConversaoMoedaManual()) {
                if (conversao.getId() == id) {
                    conversaoMoedaBusiness.atualizarConversaoMoedaManual(conversao);
                }
            }
            atualizarTela();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_salvar_conversao) {
            final EditText nome = new EditText(this);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.nome_conversao)
                    .setView(nome)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> Toast.makeText(this,
                            conversaoMoedaBusiness.salvarConversaoMoedaMain(nome.getText().toString()),
                            Toast.LENGTH_SHORT).show())
                    .show();
        } else if (item.getItemId() == R.id.menu_conversoes_salvas) {
            startActivityForResult(new Intent(this, ListarConversaoMoedaActivity.class), REQUEST_CONVERSAO_SALVA);
        } else if (item.getItemId() == R.id.menu_configuracoes) {
            startActivity(new Intent(this, PreferenciasActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Marca o campo de valor como o atual.
     */
    public void destacaMoeda(int idCampo) {
        conversaoMoedaBusiness.setMoedaAtual(idCampo);
        for (int i = 0; i < 3; i++) {
            camposValor[i].setSelected(i == idCampo - 1);
        }
    }

    private void abrirPopupMoedas(final int idCampo) {
        final PopupMoedasAlertDialog popup = new PopupMoedasAlertDialog(this);
        popup.setListener(v -> {
            conversaoMoedaBusiness.alterarMoedaPopup((Moeda) v.getTag(), idCampo);
            popup.dismiss();
            atualizarTela();
        });
        popup.show();
    }

    private void atualizarTaxasWEB() {
        new Thread(() -> {
            try {
                conversaoMoedaBusiness.atualizarValorTaxaWEB(1);
                if (conversaoMoedaBusiness.obterQtdeMoedas() == 3) {
                    conversaoMoedaBusiness.atualizarValorTaxaWEB(2);
                }
                runOnUiThread(this::atualizarTela);
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    private void atualizarTela() {
        atualizandoTela = true;
        int qtdeMoedas = conversaoMoedaBusiness.obterQtdeMoedas();
        findViewById(R.id.layoutMoeda3).setVisibility(qtdeMoedas == 3 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < 3; i++) {
            bandeiras[i].setImageResource(conversaoMoedaBusiness.obterBandeira(i + 1));
            codigos[i].setText(conversaoMoedaBusiness.obterCodigoMoeda(i + 1));
        }
        for (int i = 0; i < 2; i++) {
            conversaoMoedaBusiness.alterarTaxa = false;
            camposTaxa[i].setText(conversaoMoedaBusiness.obterTaxa(i + 1));
        }
        atualizarValores(0);
        recalcular();
    }

    private void recalcular() {
        int atual = Math.max(conversaoMoedaBusiness.obterIndiceMoedaAtual(), 1);
        conversaoMoedaBusiness.atualizarValorMoeda(atual, camposValor[atual - 1].getText().toString());
        atualizarValores(atual);
    }

    /**
     * Escreve os valores das moedas, menos o do campo em que o valor foi digitado.
     */
    private void atualizarValores(int campoDigitado) {
        atualizandoTela = true;
        for (int i = 0; i < 3; i++) {
            if (i != campoDigitado - 1) {
                camposValor[i].setText(conversaoMoedaBusiness.obterValorMoeda(i + 1));
            }
        }
        txtDataAtualizacao.setText(conversaoMoedaBusiness.obterDataTaxa());
        atualizandoTela = false;
    }

    private abstract static class AoDigitar implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
