/*
 * Extends the JSON-mapped Poi with fuel pricing and a brand id, and makes the gas station
 * Parcelable so it can be passed in an Android Parcel. writeToParcel writes the brand id and then
 * the nested FuelPrices, and the Parcel constructor reads them back in that order. FuelPrices
 * likewise writes and reads its four price strings in one fixed sequence. Each type's CREATOR lets
 * Android rebuild it from a Parcel.
 */
package com.elrifen.model.poi;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;


public class GasStationPoi extends Poi implements Parcelable {

    /**
     * Android finds this static CREATOR by name when unmarshalling. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<GasStationPoi> CREATOR = new Creator<GasStationPoi>() {
        @Override
        public GasStationPoi createFromParcel(Parcel in) {
            return new GasStationPoi(in);
        }

        @Override
        public GasStationPoi[] newArray(int size) {
            return new GasStationPoi[size];
        }
    };

    @SerializedName("pricing")
    public FuelPrices pricing;

    @SerializedName("parkinglot_brand_id")
    private String parkinglotBrandId;

    /**
     * Reads exactly what writeToParcel writes, the brand id then the pricing. Keep both in the same
     * order if fields are added.
     */
    protected GasStationPoi(Parcel in) {
        this.parkinglotBrandId = in.readString();
        this.pricing = in.readParcelable(FuelPrices.class.getClassLoader());
    }

    /**
     * False when the JSON had no pricing object or the parcel held a null parcelable.
     */
    public boolean hasPricing() {
        return pricing != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parkinglotBrandId);
        // writeParcelable records the FuelPrices class name before its fields, which is why the
        // reader passes the FuelPrices class loader.
        dest.writeParcelable(pricing, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static class FuelPrices implements Parcelable {
        public static final Creator<FuelPrices> CREATOR = new Creator<FuelPrices>() {
            @Override
            public FuelPrices createFromParcel(Parcel in) {
                return new FuelPrices(in);
            }

            @Override
            public FuelPrices[] newArray(int size) {
                return new FuelPrices[size];
            }
        };

        @SerializedName("gasoline_92")
        public String gasoline92;

        @SerializedName("gasoline_95")
        public String gasoline95;


        @SerializedName("gasoline_98")
        public String gasoline98;

        @SerializedName("diesel")
        public String diesel;

        /**
         * This read order must match writeToParcel below: 92, 95, 98, then diesel. All four are
         * strings, so swapping two would put one price in another's field without any error.
         */
        protected FuelPrices(Parcel in) {
            this.gasoline92 = in.readString();
            this.gasoline95 = in.readString();
            this.gasoline98 = in.readString();
            this.diesel = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gasoline92);
            dest.writeString(gasoline95);
            dest.writeString(gasoline98);
            dest.writeString(diesel);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
