package ru.aldera.hivetaxidriverapp.ui.views;

/**
 * Mask character 'L': accepts letters and lowercases them.
 */
class LowerCaseToken extends MaskToken {

    LowerCaseToken(MaskFormatter maskFormatter) {
        super(maskFormatter);
    }

    @Override
    public char transformChar(char aChar) {
        return Character.toLowerCase(aChar);
    }

    @Override
    public boolean isValidChar(char aChar) {
        // The formatter's valid and invalid sets still apply.
        return Character.isLetter(aChar) && super.isValidChar(aChar);
    }
}
