/*
 * Loads the country list from the raw resource country_new and keeps it in static state shared by
 * the whole process. loadCountries reads one record per line and inserts a letter header entry
 * whenever the first letter of the name changes. It records each header's position in
 * letterIndexes and replaces both fields only after the whole file has been read. The lookups scan
 * the list linearly, so before a successful load they return null or an empty string, and
 * getLetterIndex returns 0.
 */
package com.fentezo.hagotv.login.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.fentezo.hagotv.login.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.athena.util.ContextHolder;

public class CountryHelper {

    private static final String TAG = "CountryHelper";

    /**
     * Holds country entries mixed with header entries whose isIndex is true. It starts empty, so
     * isLoaded stays false until loadCountries succeeds.
     */
    private static List<CountryInfo> countries = new ArrayList<CountryInfo>();

    private static HashMap<String, Integer> letterIndexes;

    static {
        // Starts with an empty map, so getLetterIndex works before any load instead of hitting a
        // null map.
        initLetterIndexes();
    }

    public static boolean isLoaded() {
        return countries != null && countries.size() > 0;
    }

    public static int getLetterIndex(String letter) {
        Integer index = letterIndexes.get(letter);
        // Unknown letters, and every letter before a load, map to position 0.
        return index == null ? 0 : index;
    }

    private static void initLetterIndexes() {
        letterIndexes = new HashMap<String, Integer>();
    }

    public static boolean loadCountries() {
        try {
            Resources res = ContextHolder.appContext.getResources();
            InputStream ins = res.openRawResource(R.raw.country_new);
            BufferedReader br = new BufferedReader(new InputStreamReader(ins));

            String line = null;
            List<CountryInfo> countriesList = new ArrayList<CountryInfo>();
            // Starts empty, so the first entry with a name always gets a header.
            String preLetter = "";
            HashMap<String, Integer> indexes = new HashMap<String, Integer>();
            while (true) {
                line = br.readLine();
                if (line == null) {
                    break;
                }

                CountryInfo countryInfo = CountryInfo.parseString(line);

                if (countryInfo == null) {
                    continue;
                }
                // insert an index entry whenever the first letter changes
                if (countryInfo.englishName != null && countryInfo.englishName.length() > 0) {
                    String firstLetter = countryInfo.englishName.substring(0, 1);
                    if (TextUtils.isEmpty(preLetter) || !TextUtils.equals(preLetter, firstLetter)) {
                        preLetter = countryInfo.englishName.substring(0, 1);
                        // Example: names Afghanistan, Albania and Belgium produce [A, Afghanistan,
                        // Albania, B, Belgium] with indexes A=0 and B=3. Only neighboring lines
                        // are compared, so an unsorted file gives a letter a second header, and
                        // its index then points at the later one.
                        indexes.put(preLetter, countriesList.size());
                        countriesList.add(createLetterEntry(preLetter));
                    }
                }

                // Entries with an empty name are still added, just without a header.
                countriesList.add(countryInfo);
            }

            // These are assigned only after the loop ends, so an exception while reading leaves
            // the previous list and index map in place.
            countries = countriesList;
            letterIndexes = indexes;
            br.close();
            ins.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static List<CountryInfo> getCountries() {
        return countries;
    }

    public static CountryInfo findByCode(String code) {
        List<CountryInfo> countries = getCountries();
        if (countries == null || countries.isEmpty()) {
            return null;
        }
        for (CountryInfo countryInfo : countries) {
            // Header entries keep the default empty code and numberCode, so a search for an empty
            // string returns the first header.
            if (countryInfo.code.equals(code)) {
                return countryInfo;
            }
        }
        return null;
    }

    public static String getCodeByNumber(String numberCode) {
        List<CountryInfo> countries = getCountries();
        if (countries == null || countries.isEmpty()) {
            // An empty string, not null, signals no match here.
            return "";
        }
        for (CountryInfo countryInfo : countries) {
            if (countryInfo.numberCode.equals(numberCode)) {
                return countryInfo.code;
            }
        }
        return "";
    }

    public static CountryInfo findByNumber(String numberCode) {
        List<CountryInfo> countries = getCountries();
        if (countries == null || countries.isEmpty()) {
            return null;
        }
        for (CountryInfo countryInfo : countries) {
            if (countryInfo.numberCode.equals(numberCode)) {
                return countryInfo;
            }
        }
        return null;
    }

    private static CountryInfo createLetterEntry(String letter) {

        CountryInfo entry = new CountryInfo();
        // Only the letter goes into englishName; code and numberCode stay empty strings.
        entry.isIndex = true;
        entry.englishName = letter;
        return entry;
    }

    public static class CountryInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String englishName = "";
        public String code = "";
        public String numberCode = "";

        /**
         * True for the letter headers built during loading; parsed records keep false.
         */
        public boolean isIndex = false;

        /**
         * 解析配置文件，从每行字符串中提取信息 地区名字--地区代码--电话号码区号
         */
        public static CountryInfo parseString(String str) {
            if (str != null && str.length() > 0) {
                // The separator "--" contains no regex metacharacters, so the split is literal.
                // Trailing empty columns are dropped, so a line ending in "--" yields too few
                // columns.
                String[] cols = str.split("--");
                // At least three columns are required, and any beyond the third are ignored. For
                // example, "Japan--JP--81" gives code JP and numberCode 81.
                if (cols != null && cols.length > 2) {
                    CountryInfo info = new CountryInfo();
                    info.englishName = cols[0];
                    info.code = cols[1];
                    info.numberCode = cols[2];
                    return info;
                }
                return null;
            }
            return null;
        }
    }
}
