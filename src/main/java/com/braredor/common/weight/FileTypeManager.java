/*
 * Maps a numeric document type or child type to a display label. One switch picks a string
 * resource, and the application context resolves it to text. Top-level types and child types share
 * one numbering space, so a single int parameter covers both.
 */
package com.braredor.common.weight;

import com.braredor.BaseCommonApplication;
import com.braredor.common.R;

/** The name a document's type (1-11) or child type (certificates 3xx, counts 9xx, images 11xx) shows. */
public class FileTypeManager {
    /**
     * No range check is needed, because every unmatched value falls through to the default label.
     */
    public static String getFileNameType(int type) {
        int res;
        switch (type) {
            case 1: res = R.string.str_file_scan; break;
            case 2: res = R.string.str_photo_literacy; break;
            case 3: res = R.string.str_certificate_scan; break;
            case 4: res = R.string.str_form_recognition; break;
            case 5: res = R.string.str_image_to_pdf; break;
            case 6: res = R.string.str_photo_translation; break;
            case 7: res = R.string.str_test_paper; break;
            case 8: res = R.string.str_photo_fix; break;
            case 9: res = R.string.str_scan_count; break;
            case 10: res = R.string.str_area_measurement; break;
            case 11: res = R.string.str_main_image_classify; break;
            // Codes 301 and 302 share one label, and so do 306 and 311 below.
            case 301: case 302: res = R.string.str_type_id_card; break;
            case 303: res = R.string.str_type_bank_card; break;
            case 304: res = R.string.str_type_house_id; break;
            case 305: res = R.string.str_type_driving_licence; break;
            case 306: case 311: res = R.string.str_type_travel_licence; break;
            case 307: res = R.string.str_type_business_licence; break;
            case 308: res = R.string.str_type_passport; break;
            case 901: res = R.string.str_count_steel_tube; break;
            case 902: res = R.string.str_count_wood; break;
            case 903: res = R.string.str_count_people; break;
            case 1101: res = R.string.str_classify_general; break;
            case 1102: res = R.string.str_classify_animal; break;
            case 1103: res = R.string.str_classify_plant; break;
            case 1104: res = R.string.str_classify_logo; break;
            case 1105: res = R.string.str_classify_car; break;
            case 1106: res = R.string.str_classify_dish; break;
            case 1107: res = R.string.str_classify_red_wine; break;
            case 1108: res = R.string.str_classify_currency; break;
            case 1109: res = R.string.str_classify_landmark; break;
            // Any other number gets the generic file label: 0, negatives, and unlisted child codes
            // such as 309 or 904.
            default: res = R.string.str_file;
        }
        // Resolved through the application instance, so the text comes from the app's current
        // locale resources.
        return BaseCommonApplication.getInstance().getString(res);
    }
}
