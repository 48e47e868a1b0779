package conversor.conversaotaxas.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.math.BigDecimal;

public class ConversorTest {

    @Test
    public void formaGravadaIdaEVoltaEVazios() {
        BigDecimal valor = new BigDecimal("1234.50");
        assertEquals(valor, Conversor.stringToBigDecimal(Conversor.bigDecimalToString(valor)));
        assertEquals("", Conversor.bigDecimalToString(null));
        assertNull(Conversor.stringToBigDecimal(""));
        assertNull(Conversor.stringToBigDecimal(null));

        assertEquals("22/04/1500 00:00:00", Conversor.dateToString(Conversor.stringToDate("22/04/1500 00:00:00")));
        assertNull(Conversor.stringToDate(""));
        assertEquals("", Conversor.dateToString(null));
    }

    @Test
    public void formaDaTelaUsaOsSeparadores() {
        String tela = "1" + Globais.SEPARADOR_MILHAR + "234" + Globais.SEPARADOR_DECIMAL + "5";
        assertEquals(tela, Conversor.bigDecimalToStringView(new BigDecimal("1234.50")));
        assertEquals(0, new BigDecimal("1234.5").compareTo(Conversor.stringToBigDecimalView(tela)));
        assertEquals("", Conversor.bigDecimalToStringView(null));
        assertNull(Conversor.stringToBigDecimalView(""));
        assertEquals(BigDecimal.ZERO, Conversor.stringToBigDecimalView(Globais.SEPARADOR_DECIMAL));
    }

    @Test
    public void divisaoSemExpansaoInfinita() {
        assertEquals(new BigDecimal("0.33333333333333333333"), Conversor.divideBigdecimal(BigDecimal.ONE, new BigDecimal(3)));
        assertNull(Conversor.divideBigdecimal(BigDecimal.ONE, new BigDecimal("0.0")));
    }

    @Test
    public void expressoesComPrecedenciaEErro() {
        MathEval mathEval = new MathEval();
        assertEquals(14.0, mathEval.evaluate("2+3*4"), 0);
        assertEquals(8.5, mathEval.evaluate("10-3/2"), 0);
        assertEquals(-1.5, mathEval.evaluate("-3+1.5"), 0);
        assertThrows(IllegalArgumentException.class, () -> mathEval.evaluate("2+"));
        assertThrows(IllegalArgumentException.class, () -> mathEval.evaluate("2*/3"));
        assertThrows(IllegalArgumentException.class, () -> mathEval.evaluate("9/0"));
    }
}
