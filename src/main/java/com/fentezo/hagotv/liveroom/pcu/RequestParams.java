/*
 * Collects query parameters in two maps, one single-valued and one multi-valued, and renders them
 * as key=value pairs joined by &. toString writes raw keys and values, while toEncodedString goes
 * through toPairList and URL-encodes both. Single values are always written before multi values,
 * but the order inside each map follows ConcurrentHashMap iteration, not insertion.
 */
package com.fentezo.hagotv.liveroom.pcu;

import android.util.Pair;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {
    protected String charset = "UTF-8";
    protected Map<String, String> params = new ConcurrentHashMap<>();
    protected Map<String, List<String>> multiParams = new ConcurrentHashMap<>();

    public Map<String, String> getParams() {
        return this.params;
    }

    public Map<String, List<String>> getMultiParams() {
        return this.multiParams;
    }

    public void put(String key, String value) {
        // ConcurrentHashMap rejects null keys and values, so nulls are dropped here instead of
        // throwing.
        if (key != null && value != null) {
            this.params.put(key, value);
        }

    }

    public void putList(String key, List<String> value) {
        if (key != null && value != null) {
            this.multiParams.put(key, value);
        }

    }

    public void add(String key, String value) {
        if (key != null && value != null) {
            // Lazily creates the list and stores it through putList, then appends; the map holds
            // that same list object, so the append is visible through the map.
            List<String> values = (List)this.multiParams.get(key);
            if (values == null) {
                values = new ArrayList();
                this.putList(key, values);
            }

            ((List)values).add(value);
        }

    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        Iterator iterator = this.params.entrySet().iterator();

        Entry entry;
        while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            if (result.length() > 0) {
                result.append("&");
            }

            result.append((String)entry.getKey()).append("=").append((String)entry.getValue());
        }

        iterator = this.multiParams.entrySet().iterator();

        while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            // The separator is skipped for an empty list so no dangling & appears; for example
            // params {a=1} and multi {b=[2,3]} give a=1&b=2&b=3.
            if (result.length() > 0 && !((List)entry.getValue()).isEmpty()) {
                result.append("&");
            }

            List<String> values = (List)entry.getValue();

            for(int i = 0; i < values.size(); ++i) {
                // Each further value repeats the key, so a list becomes repeated key=value pairs.
                if (i != 0) {
                    result.append("&");
                }

                result.append((String)entry.getKey()).append("=").append(values.get(i));
            }
        }

        return result.toString();
    }

    /**
     * Flattens both maps into key/value pairs in the same order toString uses, one pair per list
     * element.
     */
    protected List<Pair<String, String>> toPairList() {
        List<Pair<String, String>> result = new LinkedList();
        Iterator entryIterator = this.getParams().entrySet().iterator();

        Entry entry;
        while(entryIterator.hasNext()) {
            entry = (Entry)entryIterator.next();
            result.add(new Pair((String)entry.getKey(), (String)entry.getValue()));
        }

        entryIterator = this.getMultiParams().entrySet().iterator();

        while(entryIterator.hasNext()) {
            entry = (Entry)entryIterator.next();
            Iterator valueIterator = ((List)entry.getValue()).iterator();

            while(valueIterator.hasNext()) {
                String value = (String)valueIterator.next();
                result.add(new Pair((String)entry.getKey(), value));
            }
        }

        return result;
    }

    public String toEncodedString() {
        String result = "";
        Iterator iterator = this.toPairList().iterator();

        while(iterator.hasNext()) {
            Pair<String, String> p = (Pair)iterator.next();
            // Only the first pair gets no leading &; after it the result can never be empty
            // because "=" is always appended.
            if (result.equals("")) {
                // URLEncoder applies form encoding, so a space becomes + and & becomes %26.
                result = result + URLEncoder.encode(p.first) + "=" + URLEncoder.encode(p.second);
            } else {
                result = result + "&" + URLEncoder.encode(p.first) + "=" + URLEncoder.encode(p.second);
            }
        }

        return result;
    }
}
