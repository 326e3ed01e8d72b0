/*
 * Maps Theme objects to rows of the SQLite table THEME and back, building on greenDAO's
 * AbstractDao, which calls the overridden methods here during inserts, updates, loads and
 * refreshes. A row holds an integer key, a name and 43 colour strings. One column sequence is
 * shared by four things: the Properties ordinals, the column order in createTable, the 1-based
 * bind indices in both bindValues methods and the 0-based cursor offsets in both readEntity
 * methods. Moving or adding a column therefore means changing all four. Null fields are written as
 * SQL NULL and read back as null, and after an insert the row id SQLite reports is stored into the
 * entity's id.
 */
package com.evritra.londonguide.core.models.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type arguments tie the base DAO to Theme entities keyed by a Long. That is the same type
 * Properties.Id declares and that readKey, getKey and updateKeyAfterInsert return, so changing the
 * key type means changing all of them together.
 */
public class ThemeDao extends AbstractDao<Theme, Long> {

    /**
     * Same name that the SQL strings in createTable and dropTable spell out literally in quotes,
     * so renaming the table means editing those strings as well as this constant.
     */
    public static final String TABLENAME = "THEME";

    /**
     * Properties of entity Theme.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments to each Property are, in order: the ordinal, Java type, field name,
         * whether it is the primary key, and column name. Id is the only entry marked as key, and
         * its column is "_id". Its ordinal 0 is the cursor offset that readKey and readEntity use
         * for it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 shows the mapping that every later entry follows. The column is read at cursor
         * index offset + 1 in readEntity and bound at parameter 2 in bindValues, one higher
         * because statement parameters count from 1 while cursor columns count from 0.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Ordinals 2 to 24 are the LAYER-prefixed columns. Like every entry after Id they are
         * String-typed and stored as TEXT, so the database holds whatever text the entity carries.
         */
        public final static Property LayerCardBackgroundColour = new Property(2, String.class, "layerCardBackgroundColour", false, "LAYER_CARD_BACKGROUND_COLOUR");
        public final static Property LayerCardTitleColour = new Property(3, String.class, "layerCardTitleColour", false, "LAYER_CARD_TITLE_COLOUR");
        public final static Property LayerScreenToolbarColour = new Property(4, String.class, "layerScreenToolbarColour", false, "LAYER_SCREEN_TOOLBAR_COLOUR");
        public final static Property LayerScreenToolbarTitleColour = new Property(5, String.class, "layerScreenToolbarTitleColour", false, "LAYER_SCREEN_TOOLBAR_TITLE_COLOUR");
        public final static Property LayerScreenToolbarIconColour = new Property(6, String.class, "layerScreenToolbarIconColour", false, "LAYER_SCREEN_TOOLBAR_ICON_COLOUR");
        public final static Property LayerScreenTabBackgroundColour = new Property(7, String.class, "layerScreenTabBackgroundColour", false, "LAYER_SCREEN_TAB_BACKGROUND_COLOUR");
        /**
         * The selected and unselected tab text colours are separate columns, ordinals 8 and 9, and
         * are bound and read independently of each other, so either may be null while the other is
         * set.
         */
        public final static Property LayerScreenTabTextColourSelected = new Property(8, String.class, "layerScreenTabTextColourSelected", false, "LAYER_SCREEN_TAB_TEXT_COLOUR_SELECTED");
        public final static Property LayerScreenTabTextColourUnselected = new Property(9, String.class, "layerScreenTabTextColourUnselected", false, "LAYER_SCREEN_TAB_TEXT_COLOUR_UNSELECTED");
        public final static Property LayerScreenTabHighlightColour = new Property(10, String.class, "layerScreenTabHighlightColour", false, "LAYER_SCREEN_TAB_HIGHLIGHT_COLOUR");
        public final static Property LayerScreenTitleColour = new Property(11, String.class, "layerScreenTitleColour", false, "LAYER_SCREEN_TITLE_COLOUR");
        public final static Property LayerScreenBylineColour = new Property(12, String.class, "layerScreenBylineColour", false, "LAYER_SCREEN_BYLINE_COLOUR");
        public final static Property LayerScreenTextColour = new Property(13, String.class, "layerScreenTextColour", false, "LAYER_SCREEN_TEXT_COLOUR");
        public final static Property LayerScreenBackgroundColour = new Property(14, String.class, "layerScreenBackgroundColour", false, "LAYER_SCREEN_BACKGROUND_COLOUR");
        public final static Property LayerScreenIconColour = new Property(15, String.class, "layerScreenIconColour", false, "LAYER_SCREEN_ICON_COLOUR");
        public final static Property LayerScreenCardBackgroundColour = new Property(16, String.class, "layerScreenCardBackgroundColour", false, "LAYER_SCREEN_CARD_BACKGROUND_COLOUR");
        public final static Property LayerScreenCardTitleColour = new Property(17, String.class, "layerScreenCardTitleColour", false, "LAYER_SCREEN_CARD_TITLE_COLOUR");
        public final static Property LayerScreenButtonTextColour = new Property(18, String.class, "layerScreenButtonTextColour", false, "LAYER_SCREEN_BUTTON_TEXT_COLOUR");
        public final static Property LayerScreenButtonSubtitleTextColour = new Property(19, String.class, "layerScreenButtonSubtitleTextColour", false, "LAYER_SCREEN_BUTTON_SUBTITLE_TEXT_COLOUR");
        public final static Property LayerScreenButtonBackgroundColour = new Property(20, String.class, "layerScreenButtonBackgroundColour", false, "LAYER_SCREEN_BUTTON_BACKGROUND_COLOUR");
        public final static Property LayerScreenOfferTitleColour = new Property(21, String.class, "layerScreenOfferTitleColour", false, "LAYER_SCREEN_OFFER_TITLE_COLOUR");
        public final static Property LayerScreenOfferDescriptionColour = new Property(22, String.class, "layerScreenOfferDescriptionColour", false, "LAYER_SCREEN_OFFER_DESCRIPTION_COLOUR");
        public final static Property LayerScreenOfferBackgroundColour = new Property(23, String.class, "layerScreenOfferBackgroundColour", false, "LAYER_SCREEN_OFFER_BACKGROUND_COLOUR");
        public final static Property LayerScreenSaveButtonColoursSelectedIconColour = new Property(24, String.class, "layerScreenSaveButtonColoursSelectedIconColour", false, "LAYER_SCREEN_SAVE_BUTTON_COLOURS_SELECTED_ICON_COLOUR");
        /**
         * Ordinals 25 to 43 are the POI-prefixed columns, continuing the numbering with no gaps.
         * Inserting a property anywhere in this list would shift every later ordinal, cursor
         * offset and bind index by one.
         */
        public final static Property PoiToolbarColour = new Property(25, String.class, "poiToolbarColour", false, "POI_TOOLBAR_COLOUR");
        public final static Property PoiToolbarTitleColour = new Property(26, String.class, "poiToolbarTitleColour", false, "POI_TOOLBAR_TITLE_COLOUR");
        public final static Property PoiToolbarIconColour = new Property(27, String.class, "poiToolbarIconColour", false, "POI_TOOLBAR_ICON_COLOUR");
        public final static Property PoiTitleColour = new Property(28, String.class, "poiTitleColour", false, "POI_TITLE_COLOUR");
        public final static Property PoiTextColour = new Property(29, String.class, "poiTextColour", false, "POI_TEXT_COLOUR");
        public final static Property PoiScreenBackgroundColour = new Property(30, String.class, "poiScreenBackgroundColour", false, "POI_SCREEN_BACKGROUND_COLOUR");
        public final static Property PoiIconColour = new Property(31, String.class, "poiIconColour", false, "POI_ICON_COLOUR");
        public final static Property PoiDividerColour = new Property(32, String.class, "poiDividerColour", false, "POI_DIVIDER_COLOUR");
        public final static Property PoiActionIconColour = new Property(33, String.class, "poiActionIconColour", false, "POI_ACTION_ICON_COLOUR");
        public final static Property PoiSaveButtonColoursSelectedIconColour = new Property(34, String.class, "poiSaveButtonColoursSelectedIconColour", false, "POI_SAVE_BUTTON_COLOURS_SELECTED_ICON_COLOUR");
        public final static Property PoiButtonPrimaryTextColour = new Property(35, String.class, "poiButtonPrimaryTextColour", false, "POI_BUTTON_PRIMARY_TEXT_COLOUR");
        public final static Property PoiButtonPrimarySubtitleTextColour = new Property(36, String.class, "poiButtonPrimarySubtitleTextColour", false, "POI_BUTTON_PRIMARY_SUBTITLE_TEXT_COLOUR");
        public final static Property PoiButtonPrimaryBackgroundColour = new Property(37, String.class, "poiButtonPrimaryBackgroundColour", false, "POI_BUTTON_PRIMARY_BACKGROUND_COLOUR");
        public final static Property PoiButtonSecondaryTextColour = new Property(38, String.class, "poiButtonSecondaryTextColour", false, "POI_BUTTON_SECONDARY_TEXT_COLOUR");
        public final static Property PoiButtonSecondarySubtitleTextColour = new Property(39, String.class, "poiButtonSecondarySubtitleTextColour", false, "POI_BUTTON_SECONDARY_SUBTITLE_TEXT_COLOUR");
        public final static Property PoiButtonSecondaryBackgroundColour = new Property(40, String.class, "poiButtonSecondaryBackgroundColour", false, "POI_BUTTON_SECONDARY_BACKGROUND_COLOUR");
        public final static Property PoiOfferTitleColour = new Property(41, String.class, "poiOfferTitleColour", false, "POI_OFFER_TITLE_COLOUR");
        public final static Property PoiOfferDescriptionColour = new Property(42, String.class, "poiOfferDescriptionColour", false, "POI_OFFER_DESCRIPTION_COLOUR");
        public final static Property PoiOfferBackgroundColour = new Property(43, String.class, "poiOfferBackgroundColour", false, "POI_OFFER_BACKGROUND_COLOUR");
        /**
         * The highest ordinal, 44, makes 45 properties in all. That is also the number of
         * constructor arguments in readEntity and the last bind index, 45, in both bindValues
         * methods.
         */
        public final static Property NotificationColour = new Property(44, String.class, "notificationColour", false, "NOTIFICATION_COLOUR");
    }


    /**
     * Passes the configuration straight to AbstractDao; this constructor attaches no session.
     */
    public ThemeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but it also hands the session to the base class; nothing in
     * this class reads the session directly.
     */
    public ThemeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "THEME". Running
        // it against a database that already has the table then does nothing instead of failing.
        // With false, a second call on the same database raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id.
        // Inserting a row with that column NULL therefore lets SQLite pick the value. The other 44
        // columns are plain TEXT with no NOT NULL constraint, so every field that bindValues
        // leaves unbound because it is null is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"THEME\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LAYER_CARD_BACKGROUND_COLOUR\" TEXT," + // 2: layerCardBackgroundColour
                "\"LAYER_CARD_TITLE_COLOUR\" TEXT," + // 3: layerCardTitleColour
                "\"LAYER_SCREEN_TOOLBAR_COLOUR\" TEXT," + // 4: layerScreenToolbarColour
                "\"LAYER_SCREEN_TOOLBAR_TITLE_COLOUR\" TEXT," + // 5: layerScreenToolbarTitleColour
                "\"LAYER_SCREEN_TOOLBAR_ICON_COLOUR\" TEXT," + // 6: layerScreenToolbarIconColour
                "\"LAYER_SCREEN_TAB_BACKGROUND_COLOUR\" TEXT," + // 7: layerScreenTabBackgroundColour
                "\"LAYER_SCREEN_TAB_TEXT_COLOUR_SELECTED\" TEXT," + // 8: layerScreenTabTextColourSelected
                "\"LAYER_SCREEN_TAB_TEXT_COLOUR_UNSELECTED\" TEXT," + // 9: layerScreenTabTextColourUnselected
                "\"LAYER_SCREEN_TAB_HIGHLIGHT_COLOUR\" TEXT," + // 10: layerScreenTabHighlightColour
                "\"LAYER_SCREEN_TITLE_COLOUR\" TEXT," + // 11: layerScreenTitleColour
                "\"LAYER_SCREEN_BYLINE_COLOUR\" TEXT," + // 12: layerScreenBylineColour
                "\"LAYER_SCREEN_TEXT_COLOUR\" TEXT," + // 13: layerScreenTextColour
                "\"LAYER_SCREEN_BACKGROUND_COLOUR\" TEXT," + // 14: layerScreenBackgroundColour
                "\"LAYER_SCREEN_ICON_COLOUR\" TEXT," + // 15: layerScreenIconColour
                "\"LAYER_SCREEN_CARD_BACKGROUND_COLOUR\" TEXT," + // 16: layerScreenCardBackgroundColour
                "\"LAYER_SCREEN_CARD_TITLE_COLOUR\" TEXT," + // 17: layerScreenCardTitleColour
                "\"LAYER_SCREEN_BUTTON_TEXT_COLOUR\" TEXT," + // 18: layerScreenButtonTextColour
                "\"LAYER_SCREEN_BUTTON_SUBTITLE_TEXT_COLOUR\" TEXT," + // 19: layerScreenButtonSubtitleTextColour
                "\"LAYER_SCREEN_BUTTON_BACKGROUND_COLOUR\" TEXT," + // 20: layerScreenButtonBackgroundColour
                "\"LAYER_SCREEN_OFFER_TITLE_COLOUR\" TEXT," + // 21: layerScreenOfferTitleColour
                "\"LAYER_SCREEN_OFFER_DESCRIPTION_COLOUR\" TEXT," + // 22: layerScreenOfferDescriptionColour
                "\"LAYER_SCREEN_OFFER_BACKGROUND_COLOUR\" TEXT," + // 23: layerScreenOfferBackgroundColour
                "\"LAYER_SCREEN_SAVE_BUTTON_COLOURS_SELECTED_ICON_COLOUR\" TEXT," + // 24: layerScreenSaveButtonColoursSelectedIconColour
                "\"POI_TOOLBAR_COLOUR\" TEXT," + // 25: poiToolbarColour
                "\"POI_TOOLBAR_TITLE_COLOUR\" TEXT," + // 26: poiToolbarTitleColour
                "\"POI_TOOLBAR_ICON_COLOUR\" TEXT," + // 27: poiToolbarIconColour
                "\"POI_TITLE_COLOUR\" TEXT," + // 28: poiTitleColour
                "\"POI_TEXT_COLOUR\" TEXT," + // 29: poiTextColour
                "\"POI_SCREEN_BACKGROUND_COLOUR\" TEXT," + // 30: poiScreenBackgroundColour
                "\"POI_ICON_COLOUR\" TEXT," + // 31: poiIconColour
                "\"POI_DIVIDER_COLOUR\" TEXT," + // 32: poiDividerColour
                "\"POI_ACTION_ICON_COLOUR\" TEXT," + // 33: poiActionIconColour
                "\"POI_SAVE_BUTTON_COLOURS_SELECTED_ICON_COLOUR\" TEXT," + // 34: poiSaveButtonColoursSelectedIconColour
                "\"POI_BUTTON_PRIMARY_TEXT_COLOUR\" TEXT," + // 35: poiButtonPrimaryTextColour
                "\"POI_BUTTON_PRIMARY_SUBTITLE_TEXT_COLOUR\" TEXT," + // 36: poiButtonPrimarySubtitleTextColour
                "\"POI_BUTTON_PRIMARY_BACKGROUND_COLOUR\" TEXT," + // 37: poiButtonPrimaryBackgroundColour
                "\"POI_BUTTON_SECONDARY_TEXT_COLOUR\" TEXT," + // 38: poiButtonSecondaryTextColour
                "\"POI_BUTTON_SECONDARY_SUBTITLE_TEXT_COLOUR\" TEXT," + // 39: poiButtonSecondarySubtitleTextColour
                "\"POI_BUTTON_SECONDARY_BACKGROUND_COLOUR\" TEXT," + // 40: poiButtonSecondaryBackgroundColour
                "\"POI_OFFER_TITLE_COLOUR\" TEXT," + // 41: poiOfferTitleColour
                "\"POI_OFFER_DESCRIPTION_COLOUR\" TEXT," + // 42: poiOfferDescriptionColour
                "\"POI_OFFER_BACKGROUND_COLOUR\" TEXT," + // 43: poiOfferBackgroundColour
                "\"NOTIFICATION_COLOUR\" TEXT);"); // 44: notificationColour
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true the text becomes DROP TABLE IF EXISTS "THEME", which succeeds even
        // if the table is missing. When it is false, dropping an absent table is an SQL error.
        // Either way, all stored themes go with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THEME\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database abstraction;
     * the overload below does the same for a raw Android SQLiteStatement. Fields are read in
     * ordinal order, and each non-null one is bound at index ordinal + 1, so the two methods must
     * keep identical getter-to-index pairs.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Theme entity) {
        // Clearing first sets every parameter back to NULL. A field skipped below because it is
        // null then reaches the table as SQL NULL instead of a value left over from an earlier use
        // of the same statement.
        stmt.clearBindings();
 
        // Parameter 1 carries the key. When id is null it stays unbound and therefore NULL, so on
        // insert SQLite assigns a fresh row id, which updateKeyAfterInsert then writes back into
        // the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Example of the pattern every field follows: name has ordinal 1 and column NAME, so it
        // binds at index 2. An empty string is non-null and is stored as empty text, not as NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String layerCardBackgroundColour = entity.getLayerCardBackgroundColour();
        if (layerCardBackgroundColour != null) {
            stmt.bindString(3, layerCardBackgroundColour);
        }
 
        String layerCardTitleColour = entity.getLayerCardTitleColour();
        if (layerCardTitleColour != null) {
            stmt.bindString(4, layerCardTitleColour);
        }
 
        String layerScreenToolbarColour = entity.getLayerScreenToolbarColour();
        if (layerScreenToolbarColour != null) {
            stmt.bindString(5, layerScreenToolbarColour);
        }
 
        String layerScreenToolbarTitleColour = entity.getLayerScreenToolbarTitleColour();
        if (layerScreenToolbarTitleColour != null) {
            stmt.bindString(6, layerScreenToolbarTitleColour);
        }
 
        String layerScreenToolbarIconColour = entity.getLayerScreenToolbarIconColour();
        if (layerScreenToolbarIconColour != null) {
            stmt.bindString(7, layerScreenToolbarIconColour);
        }
 
        String layerScreenTabBackgroundColour = entity.getLayerScreenTabBackgroundColour();
        if (layerScreenTabBackgroundColour != null) {
            stmt.bindString(8, layerScreenTabBackgroundColour);
        }
 
        String layerScreenTabTextColourSelected = entity.getLayerScreenTabTextColourSelected();
        if (layerScreenTabTextColourSelected != null) {
            stmt.bindString(9, layerScreenTabTextColourSelected);
        }
 
        String layerScreenTabTextColourUnselected = entity.getLayerScreenTabTextColourUnselected();
        if (layerScreenTabTextColourUnselected != null) {
            stmt.bindString(10, layerScreenTabTextColourUnselected);
        }
 
        String layerScreenTabHighlightColour = entity.getLayerScreenTabHighlightColour();
        if (layerScreenTabHighlightColour != null) {
            stmt.bindString(11, layerScreenTabHighlightColour);
        }
 
        String layerScreenTitleColour = entity.getLayerScreenTitleColour();
        if (layerScreenTitleColour != null) {
            stmt.bindString(12, layerScreenTitleColour);
        }
 
        String layerScreenBylineColour = entity.getLayerScreenBylineColour();
        if (layerScreenBylineColour != null) {
            stmt.bindString(13, layerScreenBylineColour);
        }
 
        String layerScreenTextColour = entity.getLayerScreenTextColour();
        if (layerScreenTextColour != null) {
            stmt.bindString(14, layerScreenTextColour);
        }
 
        String layerScreenBackgroundColour = entity.getLayerScreenBackgroundColour();
        if (layerScreenBackgroundColour != null) {
            stmt.bindString(15, layerScreenBackgroundColour);
        }
 
        String layerScreenIconColour = entity.getLayerScreenIconColour();
        if (layerScreenIconColour != null) {
            stmt.bindString(16, layerScreenIconColour);
        }
 
        String layerScreenCardBackgroundColour = entity.getLayerScreenCardBackgroundColour();
        if (layerScreenCardBackgroundColour != null) {
            stmt.bindString(17, layerScreenCardBackgroundColour);
        }
 
        String layerScreenCardTitleColour = entity.getLayerScreenCardTitleColour();
        if (layerScreenCardTitleColour != null) {
            stmt.bindString(18, layerScreenCardTitleColour);
        }
 
        String layerScreenButtonTextColour = entity.getLayerScreenButtonTextColour();
        if (layerScreenButtonTextColour != null) {
            stmt.bindString(19, layerScreenButtonTextColour);
        }
 
        String layerScreenButtonSubtitleTextColour = entity.getLayerScreenButtonSubtitleTextColour();
        if (layerScreenButtonSubtitleTextColour != null) {
            stmt.bindString(20, layerScreenButtonSubtitleTextColour);
        }
 
        String layerScreenButtonBackgroundColour = entity.getLayerScreenButtonBackgroundColour();
        if (layerScreenButtonBackgroundColour != null) {
            stmt.bindString(21, layerScreenButtonBackgroundColour);
        }
 
        String layerScreenOfferTitleColour = entity.getLayerScreenOfferTitleColour();
        if (layerScreenOfferTitleColour != null) {
            stmt.bindString(22, layerScreenOfferTitleColour);
        }
 
        String layerScreenOfferDescriptionColour = entity.getLayerScreenOfferDescriptionColour();
        if (layerScreenOfferDescriptionColour != null) {
            stmt.bindString(23, layerScreenOfferDescriptionColour);
        }
 
        String layerScreenOfferBackgroundColour = entity.getLayerScreenOfferBackgroundColour();
        if (layerScreenOfferBackgroundColour != null) {
            stmt.bindString(24, layerScreenOfferBackgroundColour);
        }
 
        // Last LAYER field: ordinal 24 binds at 25. Together with id and name, this block fills
        // indices 1 to 25 before the POI fields begin.
        String layerScreenSaveButtonColoursSelectedIconColour = entity.getLayerScreenSaveButtonColoursSelectedIconColour();
        if (layerScreenSaveButtonColoursSelectedIconColour != null) {
            stmt.bindString(25, layerScreenSaveButtonColoursSelectedIconColour);
        }
 
        // First POI field: ordinal 25 binds at 26, directly after the LAYER block's last index of
        // 25.
        String poiToolbarColour = entity.getPoiToolbarColour();
        if (poiToolbarColour != null) {
            stmt.bindString(26, poiToolbarColour);
        }
 
        String poiToolbarTitleColour = entity.getPoiToolbarTitleColour();
        if (poiToolbarTitleColour != null) {
            stmt.bindString(27, poiToolbarTitleColour);
        }
 
        String poiToolbarIconColour = entity.getPoiToolbarIconColour();
        if (poiToolbarIconColour != null) {
            stmt.bindString(28, poiToolbarIconColour);
        }
 
        String poiTitleColour = entity.getPoiTitleColour();
        if (poiTitleColour != null) {
            stmt.bindString(29, poiTitleColour);
        }
 
        String poiTextColour = entity.getPoiTextColour();
        if (poiTextColour != null) {
            stmt.bindString(30, poiTextColour);
        }
 
        String poiScreenBackgroundColour = entity.getPoiScreenBackgroundColour();
        if (poiScreenBackgroundColour != null) {
            stmt.bindString(31, poiScreenBackgroundColour);
        }
 
        String poiIconColour = entity.getPoiIconColour();
        if (poiIconColour != null) {
            stmt.bindString(32, poiIconColour);
        }
 
        String poiDividerColour = entity.getPoiDividerColour();
        if (poiDividerColour != null) {
            stmt.bindString(33, poiDividerColour);
        }
 
        String poiActionIconColour = entity.getPoiActionIconColour();
        if (poiActionIconColour != null) {
            stmt.bindString(34, poiActionIconColour);
        }
 
        // Ordinal 34 binds at 35. Nothing links a getter to its index except this line, so
        // swapping two indices would store two colours in each other's columns without any error.
        String poiSaveButtonColoursSelectedIconColour = entity.getPoiSaveButtonColoursSelectedIconColour();
        if (poiSaveButtonColoursSelectedIconColour != null) {
            stmt.bindString(35, poiSaveButtonColoursSelectedIconColour);
        }
 
        String poiButtonPrimaryTextColour = entity.getPoiButtonPrimaryTextColour();
        if (poiButtonPrimaryTextColour != null) {
            stmt.bindString(36, poiButtonPrimaryTextColour);
        }
 
        String poiButtonPrimarySubtitleTextColour = entity.getPoiButtonPrimarySubtitleTextColour();
        if (poiButtonPrimarySubtitleTextColour != null) {
            stmt.bindString(37, poiButtonPrimarySubtitleTextColour);
        }
 
        String poiButtonPrimaryBackgroundColour = entity.getPoiButtonPrimaryBackgroundColour();
        if (poiButtonPrimaryBackgroundColour != null) {
            stmt.bindString(38, poiButtonPrimaryBackgroundColour);
        }
 
        String poiButtonSecondaryTextColour = entity.getPoiButtonSecondaryTextColour();
        if (poiButtonSecondaryTextColour != null) {
            stmt.bindString(39, poiButtonSecondaryTextColour);
        }
 
        String poiButtonSecondarySubtitleTextColour = entity.getPoiButtonSecondarySubtitleTextColour();
        if (poiButtonSecondarySubtitleTextColour != null) {
            stmt.bindString(40, poiButtonSecondarySubtitleTextColour);
        }
 
        String poiButtonSecondaryBackgroundColour = entity.getPoiButtonSecondaryBackgroundColour();
        if (poiButtonSecondaryBackgroundColour != null) {
            stmt.bindString(41, poiButtonSecondaryBackgroundColour);
        }
 
        String poiOfferTitleColour = entity.getPoiOfferTitleColour();
        if (poiOfferTitleColour != null) {
            stmt.bindString(42, poiOfferTitleColour);
        }
 
        String poiOfferDescriptionColour = entity.getPoiOfferDescriptionColour();
        if (poiOfferDescriptionColour != null) {
            stmt.bindString(43, poiOfferDescriptionColour);
        }
 
        String poiOfferBackgroundColour = entity.getPoiOfferBackgroundColour();
        if (poiOfferBackgroundColour != null) {
            stmt.bindString(44, poiOfferBackgroundColour);
        }
 
        // The last field, ordinal 44, binds at index 45. This must stay the highest index so that
        // the parameters match the 45 columns createTable declares.
        String notificationColour = entity.getNotificationColour();
        if (notificationColour != null) {
            stmt.bindString(45, notificationColour);
        }
    }

    /**
     * Mirror of the method above for an android.database.sqlite.SQLiteStatement. It calls the same
     * getters with the same indices, so any change to one overload belongs in the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Theme entity) {
        // Cleared for the same reason as in the other overload: parameters left unbound read as
        // NULL, which is how null fields are stored.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so the row id comes from SQLite on insert. A non-null
        // id is bound as a long and used as the row's key as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // Colour strings are bound exactly as the getters return them, with no check of their
        // format, so any text the entity holds is stored, whether or not it is a valid colour.
        String layerCardBackgroundColour = entity.getLayerCardBackgroundColour();
        if (layerCardBackgroundColour != null) {
            stmt.bindString(3, layerCardBackgroundColour);
        }
 
        String layerCardTitleColour = entity.getLayerCardTitleColour();
        if (layerCardTitleColour != null) {
            stmt.bindString(4, layerCardTitleColour);
        }
 
        String layerScreenToolbarColour = entity.getLayerScreenToolbarColour();
        if (layerScreenToolbarColour != null) {
            stmt.bindString(5, layerScreenToolbarColour);
        }
 
        String layerScreenToolbarTitleColour = entity.getLayerScreenToolbarTitleColour();
        if (layerScreenToolbarTitleColour != null) {
            stmt.bindString(6, layerScreenToolbarTitleColour);
        }
 
        String layerScreenToolbarIconColour = entity.getLayerScreenToolbarIconColour();
        if (layerScreenToolbarIconColour != null) {
            stmt.bindString(7, layerScreenToolbarIconColour);
        }
 
        String layerScreenTabBackgroundColour = entity.getLayerScreenTabBackgroundColour();
        if (layerScreenTabBackgroundColour != null) {
            stmt.bindString(8, layerScreenTabBackgroundColour);
        }
 
        String layerScreenTabTextColourSelected = entity.getLayerScreenTabTextColourSelected();
        if (layerScreenTabTextColourSelected != null) {
            stmt.bindString(9, layerScreenTabTextColourSelected);
        }
 
        String layerScreenTabTextColourUnselected = entity.getLayerScreenTabTextColourUnselected();
        if (layerScreenTabTextColourUnselected != null) {
            stmt.bindString(10, layerScreenTabTextColourUnselected);
        }
 
        String layerScreenTabHighlightColour = entity.getLayerScreenTabHighlightColour();
        if (layerScreenTabHighlightColour != null) {
            stmt.bindString(11, layerScreenTabHighlightColour);
        }
 
        String layerScreenTitleColour = entity.getLayerScreenTitleColour();
        if (layerScreenTitleColour != null) {
            stmt.bindString(12, layerScreenTitleColour);
        }
 
        String layerScreenBylineColour = entity.getLayerScreenBylineColour();
        if (layerScreenBylineColour != null) {
            stmt.bindString(13, layerScreenBylineColour);
        }
 
        String layerScreenTextColour = entity.getLayerScreenTextColour();
        if (layerScreenTextColour != null) {
            stmt.bindString(14, layerScreenTextColour);
        }
 
        String layerScreenBackgroundColour = entity.getLayerScreenBackgroundColour();
        if (layerScreenBackgroundColour != null) {
            stmt.bindString(15, layerScreenBackgroundColour);
        }
 
        String layerScreenIconColour = entity.getLayerScreenIconColour();
        if (layerScreenIconColour != null) {
            stmt.bindString(16, layerScreenIconColour);
        }
 
        String layerScreenCardBackgroundColour = entity.getLayerScreenCardBackgroundColour();
        if (layerScreenCardBackgroundColour != null) {
            stmt.bindString(17, layerScreenCardBackgroundColour);
        }
 
        String layerScreenCardTitleColour = entity.getLayerScreenCardTitleColour();
        if (layerScreenCardTitleColour != null) {
            stmt.bindString(18, layerScreenCardTitleColour);
        }
 
        String layerScreenButtonTextColour = entity.getLayerScreenButtonTextColour();
        if (layerScreenButtonTextColour != null) {
            stmt.bindString(19, layerScreenButtonTextColour);
        }
 
        String layerScreenButtonSubtitleTextColour = entity.getLayerScreenButtonSubtitleTextColour();
        if (layerScreenButtonSubtitleTextColour != null) {
            stmt.bindString(20, layerScreenButtonSubtitleTextColour);
        }
 
        String layerScreenButtonBackgroundColour = entity.getLayerScreenButtonBackgroundColour();
        if (layerScreenButtonBackgroundColour != null) {
            stmt.bindString(21, layerScreenButtonBackgroundColour);
        }
 
        String layerScreenOfferTitleColour = entity.getLayerScreenOfferTitleColour();
        if (layerScreenOfferTitleColour != null) {
            stmt.bindString(22, layerScreenOfferTitleColour);
        }
 
        String layerScreenOfferDescriptionColour = entity.getLayerScreenOfferDescriptionColour();
        if (layerScreenOfferDescriptionColour != null) {
            stmt.bindString(23, layerScreenOfferDescriptionColour);
        }
 
        String layerScreenOfferBackgroundColour = entity.getLayerScreenOfferBackgroundColour();
        if (layerScreenOfferBackgroundColour != null) {
            stmt.bindString(24, layerScreenOfferBackgroundColour);
        }
 
        String layerScreenSaveButtonColoursSelectedIconColour = entity.getLayerScreenSaveButtonColoursSelectedIconColour();
        if (layerScreenSaveButtonColoursSelectedIconColour != null) {
            stmt.bindString(25, layerScreenSaveButtonColoursSelectedIconColour);
        }
 
        // The POI block starts here at parameter 26, right after the LAYER block's last index of
        // 25, exactly as in the other overload.
        String poiToolbarColour = entity.getPoiToolbarColour();
        if (poiToolbarColour != null) {
            stmt.bindString(26, poiToolbarColour);
        }
 
        String poiToolbarTitleColour = entity.getPoiToolbarTitleColour();
        if (poiToolbarTitleColour != null) {
            stmt.bindString(27, poiToolbarTitleColour);
        }
 
        String poiToolbarIconColour = entity.getPoiToolbarIconColour();
        if (poiToolbarIconColour != null) {
            stmt.bindString(28, poiToolbarIconColour);
        }
 
        String poiTitleColour = entity.getPoiTitleColour();
        if (poiTitleColour != null) {
            stmt.bindString(29, poiTitleColour);
        }
 
        String poiTextColour = entity.getPoiTextColour();
        if (poiTextColour != null) {
            stmt.bindString(30, poiTextColour);
        }
 
        String poiScreenBackgroundColour = entity.getPoiScreenBackgroundColour();
        if (poiScreenBackgroundColour != null) {
            stmt.bindString(31, poiScreenBackgroundColour);
        }
 
        String poiIconColour = entity.getPoiIconColour();
        if (poiIconColour != null) {
            stmt.bindString(32, poiIconColour);
        }
 
        String poiDividerColour = entity.getPoiDividerColour();
        if (poiDividerColour != null) {
            stmt.bindString(33, poiDividerColour);
        }
 
        String poiActionIconColour = entity.getPoiActionIconColour();
        if (poiActionIconColour != null) {
            stmt.bindString(34, poiActionIconColour);
        }
 
        String poiSaveButtonColoursSelectedIconColour = entity.getPoiSaveButtonColoursSelectedIconColour();
        if (poiSaveButtonColoursSelectedIconColour != null) {
            stmt.bindString(35, poiSaveButtonColoursSelectedIconColour);
        }
 
        String poiButtonPrimaryTextColour = entity.getPoiButtonPrimaryTextColour();
        if (poiButtonPrimaryTextColour != null) {
            stmt.bindString(36, poiButtonPrimaryTextColour);
        }
 
        String poiButtonPrimarySubtitleTextColour = entity.getPoiButtonPrimarySubtitleTextColour();
        if (poiButtonPrimarySubtitleTextColour != null) {
            stmt.bindString(37, poiButtonPrimarySubtitleTextColour);
        }
 
        String poiButtonPrimaryBackgroundColour = entity.getPoiButtonPrimaryBackgroundColour();
        if (poiButtonPrimaryBackgroundColour != null) {
            stmt.bindString(38, poiButtonPrimaryBackgroundColour);
        }
 
        String poiButtonSecondaryTextColour = entity.getPoiButtonSecondaryTextColour();
        if (poiButtonSecondaryTextColour != null) {
            stmt.bindString(39, poiButtonSecondaryTextColour);
        }
 
        String poiButtonSecondarySubtitleTextColour = entity.getPoiButtonSecondarySubtitleTextColour();
        if (poiButtonSecondarySubtitleTextColour != null) {
            stmt.bindString(40, poiButtonSecondarySubtitleTextColour);
        }
 
        String poiButtonSecondaryBackgroundColour = entity.getPoiButtonSecondaryBackgroundColour();
        if (poiButtonSecondaryBackgroundColour != null) {
            stmt.bindString(41, poiButtonSecondaryBackgroundColour);
        }
 
        String poiOfferTitleColour = entity.getPoiOfferTitleColour();
        if (poiOfferTitleColour != null) {
            stmt.bindString(42, poiOfferTitleColour);
        }
 
        String poiOfferDescriptionColour = entity.getPoiOfferDescriptionColour();
        if (poiOfferDescriptionColour != null) {
            stmt.bindString(43, poiOfferDescriptionColour);
        }
 
        String poiOfferBackgroundColour = entity.getPoiOfferBackgroundColour();
        if (poiOfferBackgroundColour != null) {
            stmt.bindString(44, poiOfferBackgroundColour);
        }
 
        // Index 45 is the last parameter in both overloads and equals the number of columns
        // createTable declares.
        String notificationColour = entity.getNotificationColour();
        if (notificationColour != null) {
            stmt.bindString(45, notificationColour);
        }
    }

    /**
     * Reads only the key of the current row. offset is the cursor index where this table's columns
     * begin, 0 when the query selects just THEME's columns in order, so the id sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because what getLong returns for a NULL column is left to the
        // cursor implementation; checking keeps a missing key as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Theme from the current cursor row by reading 45 consecutive columns starting at
     * offset. For example, with offset 3 the id is read at index 3, name at 4 and
     * notificationColour at 47.
     */
    @Override
    public Theme readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, so they must line up with the parameter order of
        // Theme's 45-argument constructor. Each column is tested with isNull so that SQL NULL
        // becomes a Java null without relying on the getter's handling of NULL.
        Theme entity = new Theme(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // layerCardBackgroundColour
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // layerCardTitleColour
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // layerScreenToolbarColour
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // layerScreenToolbarTitleColour
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // layerScreenToolbarIconColour
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // layerScreenTabBackgroundColour
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // layerScreenTabTextColourSelected
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // layerScreenTabTextColourUnselected
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // layerScreenTabHighlightColour
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // layerScreenTitleColour
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // layerScreenBylineColour
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // layerScreenTextColour
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // layerScreenBackgroundColour
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // layerScreenIconColour
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // layerScreenCardBackgroundColour
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // layerScreenCardTitleColour
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // layerScreenButtonTextColour
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // layerScreenButtonSubtitleTextColour
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // layerScreenButtonBackgroundColour
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // layerScreenOfferTitleColour
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // layerScreenOfferDescriptionColour
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // layerScreenOfferBackgroundColour
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // layerScreenSaveButtonColoursSelectedIconColour
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // poiToolbarColour
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // poiToolbarTitleColour
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // poiToolbarIconColour
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // poiTitleColour
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // poiTextColour
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // poiScreenBackgroundColour
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // poiIconColour
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // poiDividerColour
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // poiActionIconColour
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // poiSaveButtonColoursSelectedIconColour
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // poiButtonPrimaryTextColour
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // poiButtonPrimarySubtitleTextColour
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // poiButtonPrimaryBackgroundColour
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // poiButtonSecondaryTextColour
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // poiButtonSecondarySubtitleTextColour
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // poiButtonSecondaryBackgroundColour
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // poiOfferTitleColour
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // poiOfferDescriptionColour
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // poiOfferBackgroundColour
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // notificationColour
        );
        // The cursor is neither advanced nor closed here, so reading several rows requires the
        // caller to move it between calls.
        return entity;
    }
     
    /**
     * Unlike the overload above, this one fills an instance the caller already holds rather than
     * creating a new one. It reads the same offsets, from offset + 0 to offset + 44.
     */
    @Override
    public void readEntity(Cursor cursor, Theme entity, int offset) {
        // Every setter runs, including for NULL columns. A field that the row leaves NULL is
        // therefore reset to null rather than keeping its old value, and the id is replaced too.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Colour columns are read with getString whatever they contain, so the entity receives the
        // stored text unchanged, with no parsing or validation.
        entity.setLayerCardBackgroundColour(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLayerCardTitleColour(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLayerScreenToolbarColour(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLayerScreenToolbarTitleColour(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLayerScreenToolbarIconColour(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLayerScreenTabBackgroundColour(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLayerScreenTabTextColourSelected(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLayerScreenTabTextColourUnselected(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLayerScreenTabHighlightColour(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLayerScreenTitleColour(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLayerScreenBylineColour(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLayerScreenTextColour(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLayerScreenBackgroundColour(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLayerScreenIconColour(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLayerScreenCardBackgroundColour(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLayerScreenCardTitleColour(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLayerScreenButtonTextColour(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLayerScreenButtonSubtitleTextColour(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLayerScreenButtonBackgroundColour(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLayerScreenOfferTitleColour(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLayerScreenOfferDescriptionColour(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLayerScreenOfferBackgroundColour(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLayerScreenSaveButtonColoursSelectedIconColour(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // From here the setters cover ordinals 25 to 43, the POI columns, with notificationColour
        // at ordinal 44 last.
        entity.setPoiToolbarColour(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPoiToolbarTitleColour(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPoiToolbarIconColour(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPoiTitleColour(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPoiTextColour(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPoiScreenBackgroundColour(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPoiIconColour(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPoiDividerColour(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPoiActionIconColour(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPoiSaveButtonColoursSelectedIconColour(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPoiButtonPrimaryTextColour(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPoiButtonPrimarySubtitleTextColour(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPoiButtonPrimaryBackgroundColour(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPoiButtonSecondaryTextColour(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPoiButtonSecondarySubtitleTextColour(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPoiButtonSecondaryBackgroundColour(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPoiOfferTitleColour(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPoiOfferDescriptionColour(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setPoiOfferBackgroundColour(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // offset + 44 is the final column read, the same last index as in the other readEntity.
        // Adding a column means extending both readEntity methods and both bindValues overloads.
        entity.setNotificationColour(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
     }
    
    /**
     * Receives the row id SQLite reported for an insert. Because "_id" is INTEGER PRIMARY KEY,
     * that row id is the key itself, so an insert reported as row 7 leaves getId() returning 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(Theme entity, long rowId) {
        // This replaces whatever id the entity held before the insert. When an id was bound
        // explicitly, the reported row id is that same value, so nothing changes.
        entity.setId(rowId);
        // The primitive is boxed to Long, the key type declared for this DAO.
        return rowId;
    }
    
    /**
     * Gives the base class the entity's key. A null entity yields null instead of an exception,
     * and an entity not yet inserted, whose id is still null, yields null as well.
     */
    @Override
    public Long getKey(Theme entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries a non-null id. Unlike getKey, this method reads the id without
     * first checking the entity, so the entity passed in must not be null.
     */
    @Override
    public boolean hasKey(Theme entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that Theme rows may be updated, which relies on the single
     * primary-key column "_id" to locate the row.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // A constant result that does not depend on any entity, not even one whose id is still
        // null.
        return true;
    }
    
}
