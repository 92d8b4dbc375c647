package ru.aldera.hivetaxidriverapp.ui.views;

/**
 * Mask character '#': accepts digits.
 */
class DigitToken extends MaskToken {

    DigitToken(MaskFormatter maskFormatter) {
        super(maskFormatter);
    }

    @Override
    public boolean isValidChar(char aChar) {
        // The formatter's valid and invalid sets still apply.
        return Character.isDigit(aChar) && super.isValidChar(aChar);
    }
}
