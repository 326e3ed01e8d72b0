package com.evritra.londonguide.core.models.app;

import com.evritra.londonguide.core.models.network.tfl.Line;

/**
 * A TfL line the user follows, stored in TFL_LINE by its line id.
 */
public class TflLine {

    private Long id;
    private Line.LineId lineId;

    public TflLine(Long id, Line.LineId lineId) {
        this.id = id;
        this.lineId = lineId;
    }

    public TflLine() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Line.LineId getLineId() {
        return lineId;
    }

    public void setLineId(Line.LineId lineId) {
        this.lineId = lineId;
    }
}
