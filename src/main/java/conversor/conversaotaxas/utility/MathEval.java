package conversor.conversaotaxas.utility;

/**
 * Avalia as expressões da calculadora: números com "." e + - * /,
 * sem parênteses, com a precedência usual. Uma expressão malformada ou uma divisão por zero
 * lança IllegalArgumentException.
 */
public class MathEval {

    private String expressao;
    private int posicao;

    public double evaluate(String expressao) {
        this.expressao = expressao.replace(" ", "");
        this.posicao = 0;
        double resultado = soma();
        if (posicao != this.expressao.length()) {
            throw new IllegalArgumentException("Expressão inválida: " + expressao);
        }
        return resultado;
    }

    private double soma() {
        double valor = produto();
        while (posicao < expressao.length()) {
            char operador = expressao.charAt(posicao);
            if (operador != '+' && operador != '-') {
                break;
            }
            posicao++;
            valor = operador == '+' ? valor + produto() : valor - produto();
        }
        return valor;
    }

    private double produto() {
        double valor = fator();
        while (posicao < expressao.length()) {
            char operador = expressao.charAt(posicao);
            if (operador != '*' && operador != '/') {
                break;
            }
            posicao++;
            double proximo = fator();
            if (operador == '/' && proximo == 0) {
                throw new IllegalArgumentException("Divisão por zero na posição " + posicao);
            }
            valor = operador == '*' ? valor * proximo : valor / proximo;
        }
        return valor;
    }

    private double fator() {
        if (posicao < expressao.length() && expressao.charAt(posicao) == '-') {
            posicao++;
            return -fator();
        }
        int inicio = posicao;
        while (posicao < expressao.length()
                && (Character.isDigit(expressao.charAt(posicao)) || expressao.charAt(posicao) == '.')) {
            posicao++;
        }
        if (inicio == posicao) {
            throw new IllegalArgumentException("Número esperado na posição " + inicio);
        }
        return Double.parseDouble(expressao.substring(inicio, posicao));
    }
}
