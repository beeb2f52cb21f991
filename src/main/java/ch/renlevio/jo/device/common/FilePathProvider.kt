/*
 * Supplies absolute directory paths for stored PDF files and plans.
 */
package ch.renlevio.jo.device.common

interface FilePathProvider {

    val legacyPdfDirectoryPath: String

    val masterplansDirectoryPath: String

    val plansDirectoryPath: String
}
