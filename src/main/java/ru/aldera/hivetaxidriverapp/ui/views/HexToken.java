/*
 * Mask token for 'H'. It accepts hexadecimal digits, upper-cases letters, and then also applies
 * the formatter's valid and invalid character sets.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class HexToken extends MaskToken {

    HexToken(MaskFormatter maskFormatter) {
        super(maskFormatter);
    }

    @Override
    public char transformChar(char aChar) {
        return Character.isDigit(aChar) ? aChar : Character.toUpperCase(aChar);
    }

    @Override
    public boolean isValidChar(char aChar) {
        return "0123456789abcedfABCDEF".indexOf(aChar) != -1 && super.isValidChar(aChar);
    }
}
