package ru.aldera.hivetaxidriverapp.ui.views;

/**
 * Mask character '?': accepts letters.
 */
class AnyCharToken extends MaskToken {

    AnyCharToken(MaskFormatter maskFormatter) {
        super(maskFormatter);
    }

    @Override
    public boolean isValidChar(char aChar) {
        // The formatter's valid and invalid sets still apply.
        return Character.isLetter(aChar) && super.isValidChar(aChar);
    }
}
