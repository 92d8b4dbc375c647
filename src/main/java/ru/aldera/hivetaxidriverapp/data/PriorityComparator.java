/*
 * Ranks small integer codes through a fixed table instead of by their numeric value. The selected
 * and index fields are plain state.
 */
package ru.aldera.hivetaxidriverapp.data;

public class PriorityComparator {
    public boolean selected = false;
    public int index = 0;

    public static int comparePriority(int left, int right) {
        if (left == right) {
            return 0;
        }
        return priorityTable[left] > priorityTable[right] ? 1 : -1;
    }

    private static int[] priorityTable = {0, 1, 3, 4, 5, 6, 7, 2};
}
