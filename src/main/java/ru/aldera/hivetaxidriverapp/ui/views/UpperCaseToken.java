package ru.aldera.hivetaxidriverapp.ui.views;

/**
 * Mask character 'U': accepts letters and uppercases them.
 */
class UpperCaseToken extends MaskToken {

    UpperCaseToken(MaskFormatter maskFormatter) {
        super(maskFormatter);
    }

    @Override
    public char transformChar(char aChar) {
        return Character.toUpperCase(aChar);
    }

    @Override
    public boolean isValidChar(char aChar) {
        // The formatter's valid and invalid sets still apply.
        return Character.isLetter(aChar) && super.isValidChar(aChar);
    }
}
