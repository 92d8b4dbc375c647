/*
 * Compiles a mask string into an array of MaskToken objects, then formats a value by passing its
 * characters through those tokens in mask order. A mask must be set before format does anything
 * useful; with no tokens, format returns an empty string. Tokens read this formatter's placeholder
 * char and its valid and invalid character sets while they format.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import java.text.ParseException;
import java.util.ArrayList;

public class MaskFormatter {

    /**
     * Shared zero-length array used when the mask is null or yields no tokens, so tokens is never
     * null.
     */
    private static final MaskToken[] EMPTY_TOKENS = new MaskToken[0];
    private String mask;
    private String placeholder;
    private String validChars;
    private String invalidChars;
    private boolean allowPartial;
    private transient MaskToken[] tokens;
    private char placeholderChar;

    public MaskFormatter() {
        setLenient(false);
        this.allowPartial = true;
        this.tokens = EMPTY_TOKENS;
        this.placeholderChar = ' ';
    }

    public MaskFormatter(String mask) throws ParseException {
        this();
        setMask(mask);
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;

        compileMask();
    }

    private void compileMask() {
        int sLength;
        {
            // Create an array of MaskTokens from the mask
            String mask = getMask();
            ArrayList<MaskToken> tmpTokens = new ArrayList<MaskToken>();

            if (mask != null) {
                sLength = mask.length();

                // Each mask character yields at most one token, and a quote uses up two mask
                // characters, so there can be fewer tokens than mask characters.
                for (int counter = 0; counter < sLength; counter++) {
                    char maskChar = mask.charAt(counter);
                    MaskToken token;

                    switch (maskChar) {
                        case '#':
                            token = new DigitToken(this);
                            break;
                        case '?':
                            token = new AnyCharToken(this);
                            break;
                        case 'A':
                            token = new AlphaToken(this);
                            break;
                        case 'U':
                            token = new UpperCaseToken(this);
                            break;
                        case 'L':
                            token = new LowerCaseToken(this);
                            break;
                        case 'H':
                            token = new HexToken(this);
                            break;
                        case '*':
                            token = new MaskToken(this);
                            break;
                        case '\'':
                            // a quote makes the following mask character a literal
                            if (counter + 1 < sLength) {
                                // The pre-increment skips the escaped character so the loop does
                                // not parse it again. For example, "'#" yields a literal '#'
                                // instead of a '#' token.
                                maskChar = mask.charAt(++counter);
                                token = new LiteralToken(this, maskChar);
                            } else {
                                // A quote that is the last mask character has nothing to escape
                                // and adds no token, so mask "*'" compiles to one token.
                                token = null;
                            }
                            break;
                        default:
                            token = new LiteralToken(this, maskChar);
                            break;
                    }
                    if (token != null) {
                        tmpTokens.add(token);
                    }
                }
            }
            if (tmpTokens.size() == 0) {
                tokens = EMPTY_TOKENS;
            } else {
                tokens = new MaskToken[tmpTokens.size()];
                tmpTokens.toArray(tokens);
            }
        }
    }

    public String getValidChars() {
        return validChars;
    }

    public String getInvalidChars() {
        return invalidChars;
    }

    public void setLenient(boolean newLenient) {

  
    }

    public void setAllowPartial(boolean allowPartial) {
        this.allowPartial = allowPartial;
    }

    public char getPlaceholderChar() {
        return placeholderChar;
    }

    public void setPlaceholderChar(char placeholderChar) {
        this.placeholderChar = placeholderChar;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * Each token gets the next unconsumed character of value.toString(), and a null value counts
     * as empty. For mask "**-**" and input "1234", the stars take '1' and '2', the literal emits
     * '-' without consuming '3', and the last stars take '3' and '4', giving "12-34". Input
     * "12-34" gives the same result, because the literal consumes the matching '-'.
     */
    public String format(Object value) {
        String sValue = value == null ? "" : value.toString();

        StringBuffer result = new StringBuffer();
        String temp = getPlaceholder();
        // A one-element array lets every token advance the shared input position in place.
        int[] offsetAr = {0};
        appendFormatted(result, sValue, offsetAr,
                temp, tokens);

        return result.toString();
    }

    private void appendFormatted(StringBuffer buffer, String value, int[] offsetCounter,
            String placeholder, MaskToken[] tokens) {
        // Token return values are ignored. A rejected character is not consumed, so the next token
        // retries it, and once the input runs out each remaining token appends nothing.
        for (MaskToken maskChar : tokens) {
            maskChar.appendNextChar(buffer, value, offsetCounter, placeholder);
        }
    }
}
