package ru.aldera.hivetaxidriverapp.ui.views;

/*
 * Base token of MaskFormatter: accepts any character allowed by the
 * formatter's valid and invalid character sets.
 */
class MaskToken {
    final MaskFormatter maskFormatter;

    MaskToken(MaskFormatter maskFormatter) {
        this.maskFormatter = maskFormatter;
    }

    public char transformChar(char theChar) {
        return theChar;
    }

    /*
     * Checks the transformed character against the formatter's valid and
     * invalid characters.
     */
    public boolean isValidChar(char aChar) {
        // transformChar returns the literal, so a literal accepts only its own character.
        if (isLiteral()) {
            return transformChar(aChar) == aChar;
        }

        char realChar = transformChar(aChar);
        String valid = this.maskFormatter.getValidChars();

        // A null valid or invalid set means no restriction. The transformed character is the one
        // tested, so HexToken checks 'a' as 'A'.
        if ((valid != null) && (valid.indexOf(realChar) == -1)) {
            return false;
        }

        String invalid = this.maskFormatter.getInvalidChars();
        return !(invalid != null && invalid.indexOf(realChar) != -1);

    }
    /*
     * Appends the next character of 'value' to buffer, transformed by this
     * token. Returns false if 'value' is exhausted or its next character is
     * not valid for this token, true otherwise.
     */

    public boolean appendNextChar(StringBuffer buffer, String value,
            int offsetCounter[], String placeholder) {
        char aChar;
        boolean containsValue = (offsetCounter[0] < value.length());

        if (containsValue) {
            aChar = value.charAt(offsetCounter[0]);
        } else {
            aChar = (char) 0;
        }
        // Exhausted input appends nothing, even for literals, so the output never runs past the
        // input.
        if (!containsValue) {
            return false;
        }

        if (isLiteral()) {
            buffer.append(transformChar(aChar));
            // The literal is always appended. Input is consumed only on a match, so '-' is
            // inserted before '3' without consuming it.
            if (aChar == transformChar(aChar)) {
                offsetCounter[0]++;
            }
        } else {
            if (offsetCounter[0] >= value.length()) {
                if (placeholder != null && offsetCounter[0] < placeholder.length()) {
                    buffer.append(placeholder.charAt(offsetCounter[0]));
                } else {
                    buffer.append(this.maskFormatter.getPlaceholderChar());
                }
                offsetCounter[0]++;
            } else if (isValidChar(aChar)) {
                buffer.append(transformChar(aChar));
                offsetCounter[0]++;
            } else {
                // A rejected character appends nothing and leaves the offset unchanged.
                return false;
            }
        }
        return true;
    }


    public boolean isLiteral() {
        return false;
    }

}
