package conversor.conversaotaxas.utility;

import android.content.Context;

import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversões entre a forma gravada, a forma exibida na tela e os objetos.
 */
public class Conversor {

    private static final String FORMATO_DATA = "dd/MM/yyyy HH:mm:ss";
    private static final String FORMATO_DATA_TELA = "dd/MM/yyyy HH:mm";

    public static BigDecimal stringToBigDecimal(String valor) {
        return (valor == null || valor.isEmpty()) ? null : new BigDecimal(valor);
    }

    public static String bigDecimalToString(BigDecimal valor) {
        return valor == null ? "" : valor.toPlainString();
    }

    public static BigDecimal stringToBigDecimalView(String valor) {
        if (valor == null || valor.isEmpty()) {
            return null;
        }
        if (valor.equals(Globais.SEPARADOR_DECIMAL)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(valor.replace(Globais.SEPARADOR_MILHAR, "").replace(Globais.SEPARADOR_DECIMAL, "."));
    }

    public static String bigDecimalToStringView(BigDecimal valor) {
        if (valor == null) {
            return "";
        }
        DecimalFormat formato = new DecimalFormat();
        formato.setMaximumFractionDigits(Math.max(valor.scale(), 0));
        return formato.format(valor);
    }

    public static Date stringToDate(String data) {
        try {
            return (data == null || data.isEmpty()) ? null : new SimpleDateFormat(FORMATO_DATA, Locale.US).parse(data);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date data) {
        return data == null ? "" : new SimpleDateFormat(FORMATO_DATA, Locale.US).format(data);
    }

    public static String dateToStringInView(Date data) {
        return data == null ? "" : new SimpleDateFormat(FORMATO_DATA_TELA, Locale.getDefault()).format(data);
    }

    public static BigDecimal divideBigdecimal(BigDecimal dividendo, BigDecimal divisor) {
        return divisor == null || divisor.signum() == 0 ? null : dividendo.divide(divisor, 20, RoundingMode.HALF_UP);
    }

    public static String bigDecimalToStringFormatacaoWidget(BigDecimal valor, Context context) {
        if (valor == null) {
            return "";
        }
        NumberFormat formato = NumberFormat.getInstance(context.getResources().getConfiguration().getLocales().get(0));
        formato.setMinimumFractionDigits(2);
        formato.setMaximumFractionDigits(4);
        return formato.format(valor);
    }

    public static int getIDResMimapValueByName(String nome) {
        Context context = ConversaoMoedaManualActivity.getContextOfApplication();
        return context.getResources().getIdentifier(nome, "mipmap", context.getPackageName());
    }

    public static String getResStringValueByName(String nome) {
        Context context = ConversaoMoedaManualActivity.getContextOfApplication();
        int id = context.getResources().getIdentifier(nome, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
