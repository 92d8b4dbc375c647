package ru.aldera.hivetaxidriverapp.ui.views;

/**
 * Mask character 'A': accepts letters and digits.
 */
class AlphaToken extends MaskToken {

    AlphaToken(MaskFormatter maskFormatter) {
        super(maskFormatter);
    }

    @Override
    public boolean isValidChar(char aChar) {
        // The formatter's valid and invalid sets still apply.
        return Character.isLetterOrDigit(aChar) && super.isValidChar(aChar);
    }
}
