/*
 * A growable list of primitive ints backed by an array that shifts elements on insert and on
 * removal. Inserting into a full array doubles its capacity. Removal halves the capacity once the
 * size falls to a quarter of it, but never while the capacity is at or below the default of 10.
 * Out-of-range indexes make add and set return false, while get and remove throw
 * IllegalArgumentException.
 */
package com.yy.mobile.framework.util;

public class IntArray {

    private static final int DEFAULT_CAPACITY = 10;
    private int[] data;
    private int size;

    public IntArray(int capacity) {
        data = new int[capacity];
        size = 0;
    }

    public IntArray() {
        this(DEFAULT_CAPACITY);
    }

    public int getCapacity() {
        return data.length;
    }

    public int getSize() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean add(int index, int e) {
        if (index < 0 || index > size) {
            return false;
        }

        if (size == data.length) {
            // Math.max(..., 1) lets an array built with capacity 0 grow to 1 instead of staying at
            // 0.
            resize(Math.max(2 * data.length, 1));
        }
        // Shifting from the end toward index moves each value before it can be overwritten; index
        // == size shifts nothing and simply appends.
        for (int i = size - 1; i >= index; i--) {
            data[i + 1] = data[i];
        }
        data[index] = e;
        size++;
        return true;
    }

    public void addLast(int e) {
        add(size, e);
    }

    public void addFirst(int e) {
        add(0, e);
    }

    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new IllegalArgumentException("Get failed. Index is illegal.");
        }
        return data[index];
    }

    public boolean set(int index, int e) {
        if (index < 0 || index >= size) {
            return false;
        }

        data[index] = e;
        return true;
    }

    public boolean contains(int e) {
        for (int i = 0; i < size; i++) {
            if (data[i] == e) {
                return true;
            }
        }
        return false;
    }

    public int find(int e) {
        for (int i = 0; i < size; i++) {
            if (data[i] == e) {
                return i;
            }
        }
        return -1;
    }

    public int remove(int index) {
        if (index < 0 || index >= size) {
            throw new IllegalArgumentException("Remove failed. Index is illegal.");
        }

        int ret = data[index];
        for (int i = index + 1; i < size; i++) {
            data[i - 1] = data[i];
        }
        size--;
        // Shrinking at a quarter rather than at half keeps alternating add and remove from
        // resizing each time: capacity 40 with size 11 drops to 10 here and becomes 20, leaving
        // room for 10 more adds.
        if (size == data.length / 4 && data.length > DEFAULT_CAPACITY) {
            resize(data.length / 2);
        }
        return ret;
    }

    public int removeFirst() {
        return remove(0);
    }

    public int removeLast() {
        // On an empty array size - 1 is -1, so this throws like remove with any bad index.
        return remove(size - 1);
    }

    public void removeElement(int e) {
        int index = find(e);
        if (index != -1) {
            remove(index);
        }
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append(String.format("Array: size = %d , capacity = %d\n", size, data.length));
        res.append('[');
        for (int i = 0; i < size; i++) {
            res.append(data[i]);
            if (i != size - 1) {
                res.append(", ");
            }
        }
        res.append(']');
        return res.toString();
    }

    //length为新数组的容量
    private void resize(int length) {
        int[] newData = new int[length];
        for (int i = 0; i < size; i++) {
            newData[i] = data[i];
        }
        data = newData;
    }
}
