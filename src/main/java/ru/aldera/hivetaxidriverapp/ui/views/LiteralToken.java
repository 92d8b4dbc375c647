/*
 * Mask token that always outputs its fixed literal. MaskToken consumes an input character only
 * when that character already equals the literal.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class LiteralToken extends MaskToken {
    private char literal;

    public LiteralToken(MaskFormatter maskFormatter, char literal) {
        super(maskFormatter);

        this.literal = literal;
    }

    @Override
    public char transformChar(char aChar) {
        return literal;
    }

    @Override
    public boolean isLiteral() {
        return true;
    }
}
