/*
 * Shows a draggable calculator popup over the manual currency conversion screen, prefilled with
 * the current currency's value stripped of thousands separators. Digit, separator and operator
 * keys append their text to an editable expression, and equals evaluates it through MathEval and
 * shows the result line above. Tapping a currency flag writes the evaluated result into that
 * currency's field on the activity, highlights it and closes the popup. Every listener shares the
 * popupWindow field and sets it to null on close, so openPopupCalculadora can be called again and
 * replaces any popup still open.
 */
package conversor.conversaotaxas.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import conversor.conversaotaxas.utility.Globais;
import conversor.conversaotaxas.utility.MathEval;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

/**
 * Classe que trata o popup de calculadora da tela de conversão manual de moedas
 */

public class PopupCalculadora {
    /**
     * The activity whose business object, currency fields and date label the popup reads and
     * writes.
     */
    private ConversaoMoedaManualActivity context;
    private PopupWindow popupWindow = null;
    /**
     * The expression being typed; each key listener appends to it.
     */
    private EditText inforTextView;
    /**
     * Shows the last evaluated line, as expression=result.
     */
    private TextView tvCalcRes;

    public PopupCalculadora(ConversaoMoedaManualActivity context) {
        this.context = context;
    }

    public void openPopupCalculadora() {
        //Fecho de popup caso ja esteja aberta.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        // Inflated with no parent because the PopupWindow hosts the view; the popup's size wraps
        // its content.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupMoedasView = inflater.inflate(R.layout.popup_calculadora, null);

        popupWindow = new PopupWindow(popupMoedasView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageButton imgBtnCloseCalculadora = (ImageButton) popupMoedasView.findViewById(R.id.dismiss);
        ImageButton bandeiraMoeda1 = (ImageButton) popupMoedasView.findViewById(R.id.buttonM1);
        ImageButton bandeiraMoeda2 = (ImageButton) popupMoedasView.findViewById(R.id.buttonM2);
        ImageButton bandeiraMoeda3 = (ImageButton) popupMoedasView.findViewById(R.id.buttonM3);
        Button buttonPonto = (Button) popupMoedasView.findViewById(R.id.buttonPonto);

        inforTextView = (EditText) popupMoedasView.findViewById(R.id.infoTextView);
        tvCalcRes = (TextView) popupMoedasView.findViewById(R.id.tvCalcRes);

        String valorAtualMoeda = context.conversaoMoedaBusiness.obterValorMoeda(context.conversaoMoedaBusiness.obterIndiceMoedaAtual());
        // replaceAll takes a regex, so a '.' separator is escaped to match literally; e.g. with
        // '.' as thousands separator, '1.234,56' becomes '1234,56'.
        valorAtualMoeda = valorAtualMoeda.replaceAll(Globais.SEPARADOR_MILHAR.replace(".", "\\."), "");

        inforTextView.setText(valorAtualMoeda);

        configButton(popupMoedasView);

        // The third flag is made visible only when three currencies are in use, though its image
        // is still set below.
        if (context.conversaoMoedaBusiness.obterQtdeMoedas() == 3)
            bandeiraMoeda3.setVisibility(View.VISIBLE);

        //O botão ponto exibe o separador decimal configurado
        buttonPonto.setText(Globais.SEPARADOR_DECIMAL);

        bandeiraMoeda1.setImageResource(context.conversaoMoedaBusiness.obterBandeira(1));
        bandeiraMoeda2.setImageResource(context.conversaoMoedaBusiness.obterBandeira(2));
        bandeiraMoeda3.setImageResource(context.conversaoMoedaBusiness.obterBandeira(3));

        imgBtnCloseCalculadora.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        // The popup is anchored below the activity's update-date label.
        popupWindow.showAsDropDown(this.context.txtDataAtualizacao, 0, 0);

        // Drag handling: on press, the touch point inside the view is stored; on move, subtracting
        // it from the screen position keeps that point under the finger. E.g. grabbed at (20,10)
        // and moved to raw (300,400), the popup goes to (280,390).
        popupMoedasView.setOnTouchListener(new View.OnTouchListener() {
            int orgX, orgY;
            int offsetX, offsetY;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        orgX = (int) event.getX();
                        orgY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetX = (int) event.getRawX() - orgX;
                        offsetY = (int) event.getRawY() - orgY;
                        // -1 keeps the current width and height; true forces the update.
                        popupWindow.update(offsetX, offsetY, -1, -1, true);
                        break;
                }
                // Consuming every event keeps the move events arriving after the press.
                return true;
            }
        });

        // Evaluates the typed expression, puts the result in the first currency field, highlights
        // that field and closes; an invalid expression writes an empty string into the field.
        bandeiraMoeda1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                context.txtValorMoeda1.setText(resolveExpressao(inforTextView.getText().toString()));
                context.destacaMoeda(1);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        // Same as the first flag, for the second currency field.
        bandeiraMoeda2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                context.txtValorMoeda2.setText(resolveExpressao(inforTextView.getText().toString()));
                context.destacaMoeda(2);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        // Same as the first flag, for the third currency field.
        bandeiraMoeda3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                context.txtValorMoeda3.setText(resolveExpressao(inforTextView.getText().toString()));
                context.destacaMoeda(3);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

    }

    /**
     * Digits, separator, plus, minus and multiply append their label text; divide and multiply
     * show ÷ and ×, which resolveExpressao maps back to operators.
     */
    private void configButton(View view) {
        Button button[] = new Button[10];
        button[0] = (Button) view.findViewById(R.id.buttonZero);
        button[1] = (Button) view.findViewById(R.id.buttonOne);
        button[2] = (Button) view.findViewById(R.id.buttonTwo);
        button[3] = (Button) view.findViewById(R.id.buttonThree);
        button[4] = (Button) view.findViewById(R.id.button4);
        button[5] = (Button) view.findViewById(R.id.button5);
        button[6] = (Button) view.findViewById(R.id.buttonSix);
        button[7] = (Button) view.findViewById(R.id.buttonSeven);
        button[8] = (Button) view.findViewById(R.id.buttonEight);
        button[9] = (Button) view.findViewById(R.id.buttonNine);

        addOnClickButton(button[0]);
        addOnClickButton(button[1]);
        addOnClickButton(button[2]);
        addOnClickButton(button[3]);
        addOnClickButton(button[4]);
        addOnClickButton(button[5]);
        addOnClickButton(button[6]);
        addOnClickButton(button[7]);
        addOnClickButton(button[8]);
        addOnClickButton(button[9]);

        Button buttonPonto = (Button) view.findViewById(R.id.buttonPonto);
        addOnClickButton(buttonPonto);

        Button buttonAdd = (Button) view.findViewById(R.id.buttonAdd);
        addOnClickButton(buttonAdd);
        Button buttonSub = (Button) view.findViewById(R.id.buttonSubtract);
        addOnClickButton(buttonSub);
        Button buttonLimpar = (Button) view.findViewById(R.id.buttonLimpar);
        addOnClickButton(buttonLimpar);
        Button buttonMul = (Button) view.findViewById(R.id.buttonMultiply);
        addOnClickButton(buttonMul);

        Button buttonDiv = (Button) view.findViewById(R.id.buttonDivide);
        buttonMul = (Button) view.findViewById(R.id.buttonMultiply);

        // These labels must match the symbols resolveExpressao replaces, or evaluation fails and
        // returns an empty result.
        buttonDiv.setText("÷");
        buttonMul.setText("×");

        // Divide gets its own listener that, like the others, appends its label to the expression.
        buttonDiv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String button = ((Button) v).getText().toString();
                String textoAtual = inforTextView.getText().toString();
                if (textoAtual.contains(Globais.SEPARADOR_DECIMAL)) {
                }

                inforTextView.setText("" + (textoAtual + button));
            }
        });

        Button buttonIgual = (Button) view.findViewById(R.id.buttonIgual);
        buttonLimpar = (Button) view.findViewById(R.id.buttonLimpar);

        // Leaves the result in the field so further operations continue from it; an invalid
        // expression shows 'expression=' and clears the field.
        buttonIgual.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String expressao = inforTextView.getText().toString();
                String solucao = resolveExpressao(expressao);

                tvCalcRes.setText(expressao + "=" + solucao);
                inforTextView.setText(solucao);
            }
        });

        // Replaces the append listener set earlier, since a view holds one click listener, so this
        // key clears the expression.
        buttonLimpar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inforTextView.setText("");
            }
        });
    }

    /**
     * Converts the displayed separator and symbols to MathEval syntax, evaluates, then drops an
     * all-zero fraction and restores the separator. E.g. with ',' as decimal separator, '1,5×2'
     * becomes '1.5*2', evaluates to 3.0 and trims to '3'; '7÷2' gives '3.5', then '3,5'.
     */
    private String resolveExpressao(String expressao) {
        String solucao = "";
        try {
            expressao = expressao.replace(Globais.SEPARADOR_DECIMAL, ".");
            expressao = expressao.replace("÷", "/");
            expressao = expressao.replace("×", "*");

            MathEval mathEval = new MathEval();
            double value = mathEval.evaluate(expressao);
            solucao = "" + value;
            solucao = solucao.replaceAll("\\.0+$", "");
            solucao = solucao.replaceAll("\\.", Globais.SEPARADOR_DECIMAL);

        } catch (Exception ex) {
            ex.printStackTrace();
            solucao = "";
        }
        return solucao;

    }

    /**
     * Appends the pressed button's own label to the expression, so one listener shape serves every
     * key.
     */
    private void addOnClickButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String button = ((Button) v).getText().toString();
                String textoAtual = inforTextView.getText().toString();
                inforTextView.setText("" + (textoAtual + button));
            }
        });
    }
}
