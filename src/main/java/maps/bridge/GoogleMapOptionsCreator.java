package maps.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CameraPosition cameraPosition = null;
        LatLngBounds latLngBounds = null;
        int n = SafeParcelReader.p(parcel);
        int n2 = 0;
        byte by = -1;
        byte by2 = -1;
        byte by3 = -1;
        byte by4 = -1;
        byte by5 = -1;
        byte by6 = -1;
        byte by7 = -1;
        byte by8 = -1;
        byte by9 = -1;
        byte by10 = -1;
        byte by11 = -1;
        byte by12 = -1;
        Float f = null;
        Float f2 = null;
        Integer n3 = null;
        String string = null;
        do {
            if (parcel.dataPosition() >= n) {
                SafeParcelReader.f(parcel, n);
                return new GoogleMapOptions(by, by2, n2, cameraPosition, by3, by4, by5, by6, by7, by8, by9, by10, by11, f, f2, latLngBounds, by12, n3, string);
            }
            int n4 = parcel.readInt();
            switch ((char)n4) {
                default: {
                    SafeParcelReader.o(parcel, n4);
                    continue;
                }
                case '\u0015': {
                    string = SafeParcelReader.c(parcel, n4);
                    continue;
                }
                case '\u0014': {
                    int n5 = SafeParcelReader.n(parcel, n4);
                    if (n5 == 0) {
                        n3 = null;
                        continue;
                    }
                    SafeParcelReader.q(parcel, n5, 4);
                    n3 = parcel.readInt();
                    continue;
                }
                case '\u0013': {
                    by12 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\u0012': {
                    latLngBounds = SafeParcelReader.b(parcel, n4, LatLngBounds.CREATOR);
                    continue;
                }
                case '\u0011': {
                    f2 = SafeParcelReader.j(parcel, n4);
                    continue;
                }
                case '\u0010': {
                    f = SafeParcelReader.j(parcel, n4);
                    continue;
                }
                case '\u000f': {
                    by11 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\u000e': {
                    by10 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\f': {
                    by9 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\u000b': {
                    by8 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\n': {
                    by7 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\t': {
                    by6 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\b': {
                    by5 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\u0007': {
                    by4 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\u0006': {
                    by3 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\u0005': {
                    cameraPosition = SafeParcelReader.b(parcel, n4, CameraPosition.CREATOR);
                    continue;
                }
                case '\u0004': {
                    n2 = SafeParcelReader.l(parcel, n4);
                    continue;
                }
                case '\u0003': {
                    by2 = SafeParcelReader.h(parcel, n4);
                    continue;
                }
                case '\u0002': 
            }
            by = SafeParcelReader.h(parcel, n4);
        } while (true);
    }

    @Override
    public final Object[] newArray(int n) {
        return new GoogleMapOptions[n];
    }
}
