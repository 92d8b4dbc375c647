/*
 * Static helpers that turn money amounts, percentages, fares, durations and sizes into strings and
 * styled Spannables for the UI. Money values usually pass through roundToCents, which keeps two
 * decimals but drops them when they are zero. They are then shown with locale number formatting or
 * with a hand-built grouping that uses half-size separator spaces. The currency symbol comes from
 * App.instance.settings and gets bold or light TypefaceSpans. Many methods dereference
 * App.instance or ServiceLocator, so both must be set up before the first call. The other helpers
 * round floats to steps, convert dp and px, load scaled bitmaps and format durations.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;

public class FormatUtils {

    /**
     * Uses App.instance as the context, so it works without an Activity but needs the application
     * object to exist.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(App.instance, resId);
    }

    /**
     * Rounds to one decimal with roundToDecimals and prints with Float.toString: 3.26f becomes
     * 32.6, then 33, then "3.3", and a whole result still prints as "3.0". A null argument throws
     * when it is unboxed.
     */
    public static String roundUpToString(Float value) {
        Float rounded = roundToDecimals(value, 1);
        return rounded.toString();
    }

    /**
     * Same as formatCurrencyAmount with an empty prefix, so a negative amount keeps the minus sign
     * that NumberFormat produces.
     */
    public static SpannableStringBuilder formatAmount(Context context, BigDecimal amount) {
        return formatCurrencyAmount(context, "", amount);
    }

    /**
     * Only a strictly positive amount gets a "+" prefix. Zero stays unsigned and a negative value
     * carries NumberFormat's minus, so 5 gives "+5" and -5 gives "-5", each followed by the
     * currency symbol.
     */
    public static SpannableStringBuilder formatSignedAmount(Context context, BigDecimal amount) {
        if(amount.signum() > 0) {
            return formatCurrencyAmount(context, "+", amount);
        } else {
            return formatCurrencyAmount(context, "", amount);
        }
    }

    /**
     * A plain prefix plus the locale-formatted number, with no spans and no currency symbol; a
     * null amount is shown as 0.
     */
    public static SpannableStringBuilder formatAmountWithPrefix(Context context, String prefix, BigDecimal amount) {
        if (amount == null)
            amount = BigDecimal.ZERO;

        String text = prefix + formatNumber(amount);
        SpannableStringBuilder sb = new SpannableStringBuilder(text);

        return sb;
    }

    /**
     * Builds prefix, then locale number, then the configured currency symbol. It then bolds each
     * single character equal to the symbol's first character. With a multi-character symbol, only
     * the characters matching that first one are styled.
     */
    public static SpannableStringBuilder formatCurrencyAmount(Context context, String prefix, BigDecimal amount) {
        if (amount == null)
            amount = BigDecimal.ZERO;

        // The typeface is fetched once and shared by every span created in this call.
        Typeface bold = ServiceLocator.getTypeface();

        String text = prefix + formatNumber(amount);
        SpannableStringBuilder sb = new SpannableStringBuilder(text);

        sb.append(App.instance.settings.currencySymbol);
        for (int i = 0; i < sb.length(); i++) {
            // The emptiness test comes first because getCurrencySymbol reads charAt(0), which
            // would throw for an empty symbol.
            if (!isCurrencySymbolEmpty() && sb.charAt(i) == getCurrencySymbol()) {
                sb.setSpan(new TypefaceSpan(bold), i, i + 1, 0);
            }
        }

        return sb;
    }

    /**
     * Uses the default locale's NumberFormat, so grouping and decimal separators follow the device
     * locale and at most three fraction digits are kept. For example, 1234.5678 becomes
     * "1,234.568" in an English locale.
     */
    public static StringBuffer formatNumber(BigDecimal amount) {
        String text = NumberFormat.getInstance(Locale.getDefault()).format(amount);
        return new StringBuffer(text);
    }

    private static boolean isCurrencySymbolEmpty() {
        return "".equals(App.instance.settings.currencySymbol);
    }

    private static char getCurrencySymbol() {
        return App.instance.settings.currencySymbol.charAt(0);
    }

    /**
     * Applies the same per-character bold styling as formatCurrencyAmount to text that is already
     * built, creating one TypefaceSpan per match.
     */
    public static SpannableStringBuilder styleCurrencySymbols(String string) {
        SpannableStringBuilder sb = new SpannableStringBuilder(string);
        for (int i = 0; i < sb.length(); i++) {
            if (!isCurrencySymbolEmpty() && sb.charAt(i) == getCurrencySymbol()) {
                sb.setSpan(new TypefaceSpan(ServiceLocator.getTypeface()), i, i + 1, 0);
            }
        }

        return sb;
    }

    /**
     * A null amount counts as zero. A negative value is written as "-" followed by the text of its
     * absolute value, so prefix "x" and -12.5 give "x-12.50%".
     */
    public static SpannableStringBuilder formatPercent(Context context, String prefix, Float amount) {
        String text;
        if (amount == null) {
            amount = 0f;
        }
        if (amount < 0) {
            text = prefix + "-" + stylePercentValue(-amount);
        } else {
            text = prefix + stylePercentValue(amount);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text);

        return sb;
    }

    /**
     * Rounds away from zero to a multiple of step, using the float's exact binary value. 7 with
     * step 5 gives 1.4, rounded up to 2, times 5 = 10, and -7 gives -10. A zero step returns the
     * value as is, because BigDecimal division by zero would throw.
     */
    public static float roundUpToStep(float value, float step) {
        if (step == 0)
            return value;
        return new BigDecimal(value).divide(new BigDecimal(step), 0, BigDecimal.ROUND_UP).multiply(new BigDecimal(step)).floatValue();
    }

    /**
     * Steps like roundUpToStep, then passes the result through roundToCents: 12.3f with step 0.5
     * gives 12.5, then 12.50. A zero step skips both stepping and cent rounding and returns the
     * float's exact binary expansion.
     */
    public static BigDecimal roundUpToStepDecimal(float value, float step) {
        if (step == 0)
            return new BigDecimal(value);
        return roundToCents(
                new BigDecimal(value)
                .divide(new BigDecimal(step), 0, BigDecimal.ROUND_UP)
                .multiply(new BigDecimal(step))
        );
    }

    /**
     * Integer form of the same rounding: 1001 with step 500 gives 2.002, rounded up to 3, so 1500.
     */
    public static long roundUpToStepLong(long value, long step) {
        if (step == 0)
            return value;
        return new BigDecimal(value).divide(new BigDecimal(step), 0, BigDecimal.ROUND_UP).multiply(new BigDecimal(step)).longValue();
    }

    /**
     * BigDecimal.valueOf widens the float to double and uses that decimal string. So 0.1f starts
     * as 0.10000000149011612, and roundToCents turns it into 0.10, while 12.0f ends as 12.
     */
    public static BigDecimal toCurrencyDecimal(float value) {
        return roundToCents(BigDecimal.valueOf(value));
    }

    /**
     * Fixed scale with half-up rounding: 2.5f gives 3 without cents and 2.50 with them. Unlike
     * roundToCents, zero cents are kept.
     */
    public static BigDecimal toScaledDecimal(float value, boolean showCents) {
        return BigDecimal.valueOf(value).setScale(showCents ? 2 : 0, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Adds 0.5, then truncates toward zero: 2.5 gives 3 and 2.4 gives 2, while -2.5 and -2.6 both
     * give -2.
     */
    public static Integer roundToInt(float value) {
        return (int) (value + 0.5f);
    }

    /**
     * The test means value < 10, so small and all negative values print with Float.toString. From
     * 10 up, the float's exact binary value is rounded half up to three decimals, so 12.5f gives
     * "12.500".
     */
    public static String formatDecimal(float value) {
        if (1000 * value < 10_000)
            return String.valueOf(value);
        return String.valueOf(new BigDecimal(value).setScale(3, BigDecimal.ROUND_HALF_UP));
    }

    private static SpannableStringBuilder styleCurrencyValue(Float amount) {
        // Takes the float's exact binary value through roundToCents, so 150f gives "150" and 9.99f
        // gives "9.99".
        String value = roundToCents(new BigDecimal(amount)).toString();
        SpannableStringBuilder sb = new SpannableStringBuilder(value);

        Typeface light = Typeface.createFromAsset(ServiceLocator.getContext().getAssets(), "fonts/Roboto/Roboto-Light.ttf");
        Typeface bold = Typeface.createFromAsset(ServiceLocator.getContext().getAssets(), "fonts/Roboto/Roboto-Bold.ttf");
        String currency = App.instance.settings.currencySymbol;
        sb.append(currency);
        int length = sb.length();
        // The number gets the bold typeface and the appended symbol gets the light one; the split
        // point is the symbol's length counted back from the end.
        sb.setSpan(new TypefaceSpan(bold), 0, length-currency.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new TypefaceSpan(light), length-currency.length(), length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sb;
    }

    private static SpannableStringBuilder stylePercentValue(Float amount) {
        // Same layout as styleCurrencyValue with a literal "%" in place of the currency symbol:
        // 12.5 gives "12.50%" and 20 gives "20%".
        String value = roundToCents(new BigDecimal(amount)).toString();
        SpannableStringBuilder sb = new SpannableStringBuilder(value);

        Typeface light = Typeface.createFromAsset(ServiceLocator.getContext().getAssets(), "fonts/Roboto/Roboto-Light.ttf");
        Typeface bold = Typeface.createFromAsset(ServiceLocator.getContext().getAssets(), "fonts/Roboto/Roboto-Bold.ttf");
        String currency = "%";
        sb.append(currency);
        int length = sb.length();
        sb.setSpan(new TypefaceSpan(bold), 0, length-currency.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new TypefaceSpan(light), length-currency.length(), length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sb;
    }

    /**
     * Rounds half up to two decimals, then returns the scale-0 value when the cents are zero:
     * 3.004 becomes 3.00, then 3, while 3.456 becomes 3.46. compareTo is used because equals would
     * treat 3 and 3.00 as different.
     */
    public static BigDecimal roundToCents(BigDecimal decimal) {
        final BigDecimal original = decimal.setScale(2, RoundingMode.HALF_UP);
        final BigDecimal integer = original.setScale(0, RoundingMode.HALF_UP);
        return integer.compareTo(original) == 0 ? integer : original;
    }

    /**
     * Joins the percent from lastPrice and then the amount from lastDistance. The operator goes
     * between them only when both exist and note is set. With one value present, only that value
     * is returned; with neither, the builder is empty.
     */
    public static SpannableStringBuilder formatSummary(TripFare summary) {
        Float percent = summary.lastPrice;
        Float amount = summary.lastDistance;

        SpannableStringBuilder amountFormatted = null;
        SpannableStringBuilder percentFormatted = null;

        if (percent != null) {
            percentFormatted = stylePercentValue(percent);
            if (amount != null) {
                amountFormatted = styleCurrencyValue(amount);
            }
        } else if (amount != null) {
            amountFormatted = styleCurrencyValue(amount);
        }

        SpannableStringBuilder operatorFormatted = formatOperatorSymbol(summary);

        SpannableStringBuilder all = new SpannableStringBuilder("");
        final boolean hasPrice = percentFormatted != null && amountFormatted != null;
        final boolean hasDelimiter = hasPrice && summary.note != null;

        if (percentFormatted != null) {
            all.append(percentFormatted);
        }
        if (hasDelimiter && operatorFormatted != null) {
            all.append(operatorFormatted);
        }
        if (amountFormatted != null) {
            all.append(amountFormatted);
        }
        return all;
    }

    /**
     * A note of "sum" maps to "+" and any other non-null note maps to "/". A null note gives null,
     * which formatSummary treats as no operator.
     */
    private static SpannableStringBuilder formatOperatorSymbol(TripFare summary) {
        String delimiter;
        if (summary.note != null) {
            Typeface light = Typeface.createFromAsset(ServiceLocator.getContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
            if ("sum".equals(summary.note)) {
                delimiter = "+";
            } else {
                delimiter = "/";
            }
            SpannableStringBuilder sb = new SpannableStringBuilder(delimiter);
            sb.setSpan(new TypefaceSpan(light), 0, delimiter.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return sb;
        } else {
            return null;
        }
    }

    /**
     * Width and height are in dp and are converted to pixels with rounding, so 24 dp at density
     * 2.0 is 48 px. The decoded bitmap is then scaled without filtering.
     */
    public static Bitmap loadScaledBitmap(int width, int height, int imgResource) {
        final float density = ServiceLocator.getContext().getResources().getDisplayMetrics().density;
        Bitmap bm = BitmapFactory.decodeResource(ServiceLocator.getContext().getResources(), imgResource);
        int pixelWidth = (int) ((width * density) + 0.5f);
        int pixelHeight = (int) ((height * density) + 0.5f);
        Bitmap bitmapScaled = Bitmap.createScaledBitmap(bm, pixelWidth, pixelHeight, false);
        return bitmapScaled;
    }

    private static void swapChars(char[] chars, int i, int j) {
        char t = chars[i];
        chars[i] = chars[j];
        chars[j] = t;
    }
    /**
     * Reverses in place and returns the same array; with an odd length the middle character stays
     * where it is.
     */
    private static char[] reverseChars(char[] chars) {
        final int length = chars.length;
        for (int i = 0, middle = length / 2; i < middle; i++)
            swapChars(chars, i, length - 1 - i);
        return chars;
    }

    /**
     * Splits a decimal string into a grouped integer part and a separate fraction string. Null is
     * read as "0", and text BigDecimal cannot parse throws NumberFormatException.
     */
    public static FormattedAmount formatGroupedAmount(String text) {
        if (text == null)
            text = "0";
        BigDecimal amount = new BigDecimal(text);
        // the result is not used, so the amount keeps its own scale
        amount.setScale(2, RoundingMode.HALF_UP);
        String amountText = amount.toString();
        // Without a decimal point the split yields one element, which is why the fraction is read
        // conditionally further down.
        String[] amountParts = amountText.split("\\.");

        String formatted;

        // Grouping runs on the reversed digits so that groups of three count from the units digit.
        // "1234567" is reversed to "7654321", becomes "765 432 1", and reads "1 234 567" once
        // reversed back.
        char[] reversedIntegralPart = reverseChars(amountParts[0].toCharArray());
        // one separator after every full group of three, none before the first digit
        char[] intermediate = new char[reversedIntegralPart.length + (reversedIntegralPart.length - 1) / 3];

        int threeCounter = 0;
        int whitespacesCounter = 0;
        for (int i = 0; i < reversedIntegralPart.length; i++) {
            // A space is written before every fourth, seventh, ... character, and the write index
            // shifts by whitespacesCounter. That counter ends up equal to the number of
            // separators.
            if (threeCounter == 3) {
                intermediate[i+whitespacesCounter] = ' ';
                whitespacesCounter++;
                threeCounter = 0;
            }
            intermediate[i+whitespacesCounter] = reversedIntegralPart[i];
            threeCounter++;
        }

        intermediate = reverseChars(intermediate);
        formatted = new String(intermediate);

        SpannableString spanFormatted = new SpannableString(formatted);

        // Walks the separators from the right. The last one sits three characters before the end
        // and each earlier one four further left, so in "1 234 567" (length 9) they are at indices
        // 5 and 1. Each gets a half-size span.
        int sizeOffset = 3;
        int length = spanFormatted.length();
        for (int i = 0; i < whitespacesCounter; i++) {
            RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
            spanFormatted.setSpan(span, length - sizeOffset - 1, length - sizeOffset, 0);
            sizeOffset += 4;
        }

        // The fraction keeps its own digits, so "12.5" yields "5" and "12" yields "".
        String cents = amountParts.length > 1 ? amountParts[1] : "";

        return new FormattedAmount(spanFormatted, cents);
    }

    /**
     * Same grouping as formatGroupedAmount, but the value is first fixed at two decimals, so
     * 1234.5f gives "1 234" and "50".
     */
    public static FormattedAmount formatGroupedFloat(float value) {
        // At scale 2, BigDecimal.toString never uses exponent notation, so the text always
        // contains a point and amountParts[1] exists.
        String amountText = FormatUtils.toScaledDecimal(value, true).toString();
        String[] amountParts = amountText.split("\\.");

        String formatted;

        char[] reversedIntegralPart = reverseChars(amountParts[0].toCharArray());
        // one separator after every full group of three, none before the first digit
        char[] intermediate = new char[reversedIntegralPart.length + (reversedIntegralPart.length - 1) / 3];

        int threeCounter = 0;
        int whitespacesCounter = 0;
        for (int i = 0; i < reversedIntegralPart.length; i++) {
            if (threeCounter == 3) {
                intermediate[i+whitespacesCounter] = ' ';
                whitespacesCounter++;
                threeCounter = 0;
            }
            intermediate[i+whitespacesCounter] = reversedIntegralPart[i];
            threeCounter++;
        }

        intermediate = reverseChars(intermediate);
        formatted = new String(intermediate);

        SpannableString spanFormatted = new SpannableString(formatted);

        int sizeOffset = 3;
        int length = spanFormatted.length();
        for (int i = 0; i < whitespacesCounter; i++) {
            RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
            spanFormatted.setSpan(span, length - sizeOffset - 1, length - sizeOffset, 0);
            sizeOffset += 4;
        }

        return new FormattedAmount(spanFormatted, amountParts[1]);
    }

    /**
     * Inserts one space at each switch between a digit and a non-digit, so "AB123C" becomes "AB
     * 123 C". Letters, spaces and punctuation all count as non-digits. The text must not be empty,
     * because chars[0] is read first.
     */
    public static String separateDigitsAndLetters(String text) {
        char[] chars = text.toCharArray();
        StringBuilder sb =  new StringBuilder("" + chars[0]);
        int type = Character.isDigit(chars[0]) ? 1 : -1;
        for (int i = 1; i < chars.length; i++) {
            int newType = Character.isDigit(chars[i]) ? 1 : -1;
            // type is +1 for a digit and -1 otherwise, so a negative product marks a change of
            // class.
            if (type * newType < 0) {
                sb.append(" ");
            }
            sb.append(chars[i]);
            type = newType;
        }
        return sb.toString();
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(ServiceLocator.getContext(), drawableId);
    }

    /**
     * Rounds to the nearest pixel for non-negative input: 3 dp at density 1.5 gives 4.5 + 0.5, so
     * 5 px.
     */
    public static int dpToPx(int dp) {
        final float scale = ServiceLocator.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inverse of dpToPx with the same rounding: 45 px at density 1.5 gives 30 dp.
     */
    public static int pxToDp(float px) {
        final float scale = ServiceLocator.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5);
    }

    public static Spannable underline(String text) {
        Spannable myUnderlinedText = new SpannableString(text) ;
        myUnderlinedText.setSpan(new UnderlineSpan(), 0, myUnderlinedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return myUnderlinedText;
    }

    /**
     * Gives h:mm:ss when there is at least one hour and m:ss otherwise, dropping leftover
     * milliseconds. 3,725,000 ms gives "1:02:05" and 65,000 ms gives "1:05".
     */
    public static String formatDuration(long millis) {
        long totalSecs = millis / 1000;
        int mins = (int) (totalSecs / 60);
        int secs = (int) (totalSecs % 60);

        // display minutes and seconds
        String time = "";
        int hours = mins / 60;
        if (hours > 0) {
            // we use modulo operation only when there are some hours left
            mins = mins % 60;
        }
        // add hours; minutes are zero-padded only when hours are shown
        if (hours > 0) {
            time = hours + ":" + (mins < 10 ? "0" : "") + mins;
        } else {
            time += mins;
        }
        time += ":";
        // Parsed as time += ((+secs < 10) ? "0" : ""), so seconds are padded to two digits.
        time += + secs < 10 ? "0" : "";
        time += secs;
        return time;
    }

    /**
     * For one or more decimals, muls is 10 to that power. The scaled value is truncated, and one
     * is added when the dropped part is at least 0.5, so 2.345 with one decimal gives 23.45, then
     * 23, then 2.3. For negative input that part is negative, so -2.36 becomes -2.3.
     */
    public static float roundToDecimals(float value, int numOfDecimals) {
        float muls = 10;
        for (int i=1; i<numOfDecimals; i++) {
            muls *= 10;
        }
        value = value * muls;

        return (float)(((int)value+((float)value-(int)value >= 0.5f ? 1 : 0))/muls);
    }

    /**
     * The order's client cost range as "from - to" followed by the currency symbol; a missing end
     * is left out.
     */
    public static SpannableStringBuilder buildCostRange(TripFare order) {
        // Each end goes through toCurrencyDecimal and locale formatting, so 10 and 15 give "10 -
        // 15" plus the symbol. The symbol is appended even when both ends are missing.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (order.costRangeFrom != null)
            sb.append(formatNumber(toCurrencyDecimal(order.costRangeFrom)));
        if (order.costRangeFrom != null && order.costRangeTo != null)
            sb.append(" - ");
        if (order.costRangeTo != null)
            sb.append(formatNumber(toCurrencyDecimal(order.costRangeTo)));
        sb.append(App.instance.settings.currencySymbol);
        return sb;
    }
}
