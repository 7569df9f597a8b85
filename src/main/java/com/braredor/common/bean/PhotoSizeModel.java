/*
 * Read-only holder mirroring the nested JSON layout. The top object carries bgColors, whose list
 * has one entry per photo size. The fields have no setters, so they are filled only by
 * reflection-based parsing.
 */
package com.braredor.common.bean;

import java.util.List;

/** The ID photo sizes (res/raw/photo_sizes.json): each with its size in pixels and in millimetres. */
public class PhotoSizeModel {
    private BgColorsDTO bgColors;

    public BgColorsDTO getBgColors() {
        return bgColors;
    }

    public static class BgColorsDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String name;
            /**
             * Pixel sizes are primitives, so they read 0 when absent from the data.
             */
            private int pixelWidth;
            private int pixelHeight;
            /**
             * This is a boxed Double, so a missing millimetre value stays null, and unboxing it
             * would throw NullPointerException.
             */
            private Double photoWidth;
            private Double photoHeight;

            public String getName() {
                return name;
            }

            public int getPixelWidth() {
                return pixelWidth;
            }

            public int getPixelHeight() {
                return pixelHeight;
            }

            public Double getPhotoWidth() {
                return photoWidth;
            }

            public Double getPhotoHeight() {
                return photoHeight;
            }
        }
    }
}
