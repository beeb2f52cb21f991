package ch.renlevio.jo.app.masterplan.cutout

import ch.renlevio.jo.app.masterplan.PdfPinPosition

/**
 * A position in pdf coordinates: the same as a pin position.
 */
typealias Position = PdfPinPosition
