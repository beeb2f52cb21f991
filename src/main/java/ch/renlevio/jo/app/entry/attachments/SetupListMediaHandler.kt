package ch.renlevio.jo.app.entry.attachments

import ch.renlevio.jo.app.masterplan.SheetAttachmentsTabSetupListClosure2

/** Removes the swiped attachment: the same handler the masterplan's attachments tab uses. */
internal typealias SetupListMediaHandler = SheetAttachmentsTabSetupListClosure2
