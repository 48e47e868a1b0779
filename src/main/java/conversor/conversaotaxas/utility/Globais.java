package conversor.conversaotaxas.utility;

import java.text.DecimalFormatSymbols;

/**
 * Separadores de número usados na tela, conforme o idioma do aparelho.
 */
public class Globais {

    public static final String SEPARADOR_DECIMAL =
            String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());

    public static final String SEPARADOR_MILHAR =
            String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());
}
