package ch.renlevio.jo.app.entry.data

internal sealed class EntryRow
