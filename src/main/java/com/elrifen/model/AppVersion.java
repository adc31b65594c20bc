/*
 * Wraps a dotted numeric version string and orders versions part by part as numbers, not as text.
 * Missing trailing parts count as zero, so compareTo, equals and hashCode all agree that "1.2" and
 * "1.2.0" are the same version.
 */
package com.elrifen.model;

public class AppVersion implements Comparable<AppVersion> {
    private String version;

    public AppVersion(String version) {
        if (version == null) throw new IllegalArgumentException("Version can not be null");
        // Only digit groups joined by single dots pass, e.g. "1.10.2"; "1.", ".1", "", "v1" and
        // "1..2" are all rejected here.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if( this == o) return true;
        if(o == null) return false;
        // Exact class match, so a subclass instance is never equal, even with the same numbers.
        if(this.getClass() != o.getClass()) return false;
        return this.compareTo((AppVersion)o) == 0;
    }

    @Override
    public int hashCode() {
        String[] parts = this.get().split("\\.");
        int end = parts.length;
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0) end--;
        int hash = 1;
        for (int i = 0; i < end; i++) hash = 31 * hash + Integer.parseInt(parts[i]);
        return hash;
    }

    public final String get() {
        return this.version;
    }

    @Override
    public int compareTo(AppVersion that) {
        // A null argument ranks below any version.
        if(that == null) return 1;
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        // The shorter side is padded with zeros: "1.2" against "1.10" compares 2 with 10 and
        // returns -1, while "1.0" against "1" returns 0.
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if(thisPart < thatPart) return -1;
            if(thisPart > thatPart) return 1;
        }
        return 0;
    }

}
