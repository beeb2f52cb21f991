package com.pspdfkit.forms;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.internal.jb;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormManager;
import com.pspdfkit.internal.jni.NativeTabOrder;
import com.pspdfkit.internal.l0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches form data from document providers.
 */
final class FormCache {

    /** The document whose form data is cached. */
    @NonNull
    private final jb document;
    /** The formManager to get all form fields for each document. */
    @NonNull
    private final NativeFormManager formManager;
    /** The number of documents of that we received form fields for. */
    private final int documentCount;

    /** Form fields by fully qualified name for each document. */
    @NonNull
    private List<Map<String, FormField>> fieldMapsByDocument;
    /**
     * Caches all form fields for the whole document.
     */
    @NonNull
    private List<FormField> fields;

    /** Form elements by object number for each document. */
    @NonNull
    private List<SparseArray<FormElement>> elementMapsByDocument;
    /**
     * Caches all form elements for the whole document.
     */
    @NonNull
    private List<FormElement> elements;

    /**
     * Cache of form elements ordered in the tab order for the whole document.
     */
    @NonNull
    private List<List<FormElement>> tabOrders;

    /**
     * Builds everything eagerly: fields first, then elements keyed by widget object number, then
     * each document's tab order. Every per-document list is indexed by document, from 0 to
     * documentCount - 1.
     */
    FormCache(@NonNull jb document, @NonNull NativeFormManager formManager) {
        this.document = document;
        this.formManager = formManager;
        documentCount = document.getDocumentSources().size();

        fieldMapsByDocument = new ArrayList<>(documentCount);
        fields = new ArrayList<>();
        elementMapsByDocument = new ArrayList<>(documentCount);
        elements = new ArrayList<>();
        tabOrders = new ArrayList<>(documentCount);

        // Initialize collections with default values.
        for (int i = 0; i < documentCount; i++) {
            // Pre-filling every slot lets later get(i) and set(i) calls work for any document,
            // including ones with no fields; the empty tab order is immutable and is replaced by
            // set, never added to.
            fieldMapsByDocument.add(new HashMap<String, FormField>());
            elementMapsByDocument.add(new SparseArray<FormElement>());
            // Initialize tab orders with empty lists.
            tabOrders.add(Collections.<FormElement>emptyList());
        }

        // First we build and cache all form fields.
        ArrayList<ArrayList<NativeFormField>> nativeFields = this.formManager.getFormFields();
        if (nativeFields != null) {
            // The outer list holds one entry per document, so it must have no more entries than
            // documentCount or fieldMapsByDocument.get(i) throws.
            for (int i = 0; i < nativeFields.size(); i++) {
                ArrayList<NativeFormField> fieldsForPage = nativeFields.get(i);
                final Map<String, FormField> formFieldMap = fieldMapsByDocument.get(i);
                for (NativeFormField nativeFormField : fieldsForPage) {
                    FormField pspdfFormField = createField(this.document, i, nativeFormField);
                    // A second field with the same fully qualified name in the same document
                    // replaces the first in the map, while both stay in fields.
                    formFieldMap.put(pspdfFormField.getFullyQualifiedName(), pspdfFormField);
                    fields.add(pspdfFormField);
                }
            }
        }

        // Then we have all form fields and can start building corresponding form elements.
        for (int i = 0; i < documentCount; i++) {
            final Map<String, FormField> formFields = fieldMapsByDocument.get(i);
            // Iterates a copy of the values because createElements removes fields without widgets
            // from this same map; walking values() directly would fail with a
            // ConcurrentModificationException.
            createElements(formFields != null ? new ArrayList<>(formFields.values()) : Collections.<FormField>emptyList(), i);
        }
        // Build the tab order of each document, linking its elements together.
        for (int i = 0; i < documentCount; i++) {
            // Runs in ascending order, so when document i is built only earlier documents have tab
            // orders, and the cross-document link comes from linkTabOrderBoundary(i - 1, i). With
            // 2 elements in document 0, none in 1 and 3 in 2, building document 2 walks back to
            // document 0 and links its second element to document 2's first.
            buildTabOrder(i);
        }
    }

    @NonNull
    private static FormField createField(@NonNull jb documentProvider, int i, @NonNull NativeFormField nativeFormField) {
        // Signature fields also get the document provider; UNKNOWN and any other type fall back to
        // a plain FormField. createElements casts on the same type, so both switches must stay in
        // step.
        switch (nativeFormField.getType()) {
            case PUSHBUTTON:
                return new PushButtonFormField(i, nativeFormField);
            case RADIOBUTTON:
                return new RadioButtonFormField(i, nativeFormField);
            case CHECKBOX:
                return new CheckBoxFormField(i, nativeFormField);
            case TEXT:
                return new TextFormField(i, nativeFormField);
            case LISTBOX:
                return new ListBoxFormField(i, nativeFormField);
            case COMBOBOX:
                return new ComboBoxFormField(i, nativeFormField);
            case SIGNATURE:
                return new SignatureFormField(documentProvider, i, nativeFormField);
            case UNKNOWN:
                return new FormField(i, nativeFormField);
            default:
                return new FormField(i, nativeFormField);
        }
    }

    /**
     * @return A {@code List<FormField>} of all form fields for the whole document.
     */
    @NonNull
    List<FormField> getFields() {
        // Returns the live list, which createElements and getOrCreateField keep changing.
        return fields;
    }

    /**
     * @return The list of form elements in tab order for the whole document.
     */
    @NonNull
    List<FormElement> getTabOrderElements() {
        // Builds a new list on each call, concatenating documents in index order.
        List<FormElement> elements = new ArrayList<>();
        for (List<FormElement> fields : tabOrders) {
            elements.addAll(fields);
        }
        return elements;
    }

    private void linkTabOrderBoundary(int firstPage, int secondPage)
    {
        // Out of range at either end means there is no neighbouring document to link.
        if (firstPage < 0 || secondPage >= documentCount) {
            return;
        }
        List<FormElement> firstPageTabs = tabOrders.get(firstPage);
        // Skips documents without tab order elements backward to the nearest one that has some;
        // the forward walk below does the same for the second document.
        while (firstPage > 0 && firstPageTabs.isEmpty()) {
            firstPage--;
            firstPageTabs = tabOrders.get(firstPage);
        }
        if (firstPageTabs.isEmpty()) {
            // Nothing to do, we can't link against empty list.
            return;
        }

        List<FormElement> secondPageTabs = tabOrders.get(secondPage);
        while (secondPage + 1 < documentCount && secondPageTabs.isEmpty()) {
            secondPage++;
            secondPageTabs = tabOrders.get(secondPage);
        }
        if (secondPageTabs.isEmpty()) {
            // Nothing to do, we can't link against empty list.
            return;
        }

        // Only the boundary pair is linked here; links inside each document are set by
        // buildTabOrder.
        FormElement prevElement = firstPageTabs.get(firstPageTabs.size() - 1);
        FormElement nextElement = secondPageTabs.get(0);
        prevElement.setNextElement(nextElement);
        nextElement.setPreviousElement(prevElement);
    }

    private void createElements(final @NonNull List<FormField> fields, final int page) {
        if (fields.isEmpty()) {
            return;
        }

        // Object numbers are looked up per document, so the same number in two documents gives two
        // separate elements.
        final SparseArray<FormElement> elements = elementMapsByDocument.get(page);
        // Now create all the form elements.
        for (final FormField field : fields) {
            // Find all WidgetAnnotation objects connected to this form field.
            final List<WidgetAnnotation> annotations = ((l0) document.getAnnotationProvider())
                    .a(field);

            // Create the corresponding form elements.
            final List<FormElement> formElements = new ArrayList<>(annotations.size());
            FormElement pspdfFormElement = null;
            for (final WidgetAnnotation widget : annotations) {
                // A field whose widgets are all null counts as having none and is dropped below.
                if (widget == null) {
                    continue;
                }

                final int objectNumber = widget.getObjectNumber();
                // Check if that form field already has a corresponding element.
                pspdfFormElement = elements.get(objectNumber);
                // An existing element for this widget is reused, so running this again for the
                // same field adds nothing to this.elements.
                if (pspdfFormElement == null) {
                    // We have to build a new element.
                    switch (field.getType()) {
                        case PUSHBUTTON:
                            pspdfFormElement = new PushButtonFormElement((PushButtonFormField) field, widget);
                            break;
                        case RADIOBUTTON:
                            pspdfFormElement = new RadioButtonFormElement((RadioButtonFormField) field, widget);
                            break;
                        case CHECKBOX:
                            pspdfFormElement = new CheckBoxFormElement((CheckBoxFormField) field, widget);
                            break;
                        case TEXT:
                            pspdfFormElement = new TextFormElement((TextFormField) field, widget);
                            break;
                        case LISTBOX:
                            pspdfFormElement = new ListBoxFormElement((ListBoxFormField) field, widget);
                            break;
                        case COMBOBOX:
                            pspdfFormElement = new ComboBoxFormElement((ComboBoxFormField) field, widget);
                            break;
                        case SIGNATURE:
                            pspdfFormElement = new SignatureFormElement((SignatureFormField) field, widget);
                            break;
                        default:
                            pspdfFormElement = new UnknownFormElement(field, widget);
                    }

                    // Get and cache the element.
                    elements.put(objectNumber, pspdfFormElement);
                    this.elements.add(pspdfFormElement);
                }

                formElements.add(pspdfFormElement);
            }

            // Add the elements to the form field.
            if (formElements.isEmpty()) {
                // Some form fields might not have any widgets associated with them.
                // In this case, ignore the form field.
                this.fields.remove(field);
                // Removing it from the map too makes getFieldByName return null for it.
                this.fieldMapsByDocument.get(page).remove(field.getFullyQualifiedName());
            } else {
                field.a(formElements);
            }
        }
    }

    /**
     * Fetches the FormField with the given fully qualified name.
     *
     * @return The field or {@code null} if no field with that name is present in the document.
     */
    @Nullable
    FormField getFieldByName(final int page, @NonNull final String name) {
        Map<String, FormField> docFieldMap = this.fieldMapsByDocument.get(page);
        // The map is never null for a document index from 0 to documentCount - 1; an index outside
        // that range throws instead of returning null.
        return docFieldMap != null ? docFieldMap.get(name) : null;
    }

    /**
     * @return A list of FormElement objects contained in the document.
     */
    @NonNull
    List<FormElement> getElements() {
        return elements;
    }

    /**
     * Returns the form element for the provided annotation, looked up in the document that
     * contains the annotation's page.
     *
     * @param widgetAnnotation The widgetAnnotation that you wish to look up.
     * @return element with the annotation's object number in the annotation's document.
     */
    @Nullable
    FormElement getElement(final WidgetAnnotation widgetAnnotation) {
        return getElementAt(document.c(widgetAnnotation.getPageIndex()), widgetAnnotation.getObjectNumber());
    }

    /**
     * Will return the {@link FormElement} with the given {@code objectNumber} in the document at
     * {@code pageIndex}. Will return {@code null} if no such element exists.
     *
     * @param pageIndex    the index of the document from which you wish to get the element.
     * @param objectNumber the object number for the element we are trying to look up.
     * @return element with the specified object number in the specified document.
     */
    @Nullable
    FormElement getElementAt(final int pageIndex, final int objectNumber) {
        final SparseArray<FormElement> formElementsForPage = elementMapsByDocument.get(pageIndex);
        return formElementsForPage.get(objectNumber);
    }

    /**
     * Fetches a {@link FormField} instance for the given {@code NativeFormField}, or creates one if
     * the cache doesn't contain one.
     *
     * @param pageIndex       the index of the document to associate the field with, used if field
     *                        is not already cached.
     * @param nativeFormField the instance to convert.
     * @return A matching {@link FormField} instance, new or from the cache.
     */
    @NonNull
    FormField getOrCreateField(final int pageIndex, @NonNull final NativeFormField nativeFormField) {
        FormField field = fieldMapsByDocument.get(pageIndex).get(nativeFormField.getFQN());
        if (field == null) {
            field = createField(document, pageIndex, nativeFormField);

            fieldMapsByDocument.get(pageIndex).put(field.getFullyQualifiedName(), field);
            this.fields.add(field);
        }

        // Runs even for a cached field so widgets added since construction get elements; if no
        // widget is found, the field is dropped from the cache again but is still returned.
        createElements(Collections.singletonList(field), pageIndex);
        return field;
    }

    /**
     * Builds the cached tab order of the given document and links it with the neighbouring documents.
     */
    void buildTabOrder(int pageIndex)
    {
        // Can be run again later: it replaces this document's tab order and re-links its
        // boundaries.
        NativeTabOrder tabOrder = formManager.getTabOrderForProvider(pageIndex);
        // Null or empty widget IDs leave the earlier tab order and links untouched.
        if (tabOrder.getWidgetIDs() != null && !tabOrder.getWidgetIDs().isEmpty()) {
            final SparseArray<FormElement> elements = elementMapsByDocument.get(pageIndex);
            // Relink the form elements in the tab order.
            FormElement prevElement = null;
            List<FormElement> formElements = new ArrayList<>(tabOrder.getWidgetIDs().size());

            for (Integer widgetId : tabOrder.getWidgetIDs()) {
                FormElement element = elements.get(widgetId);
                // IDs with no cached element are skipped, so the chain goes straight from one
                // found element to the next.
                if (element == null) {
                    continue;
                }
                // The first element gets a null previous link here; linkTabOrderBoundary below
                // restores the link to the preceding document.
                element.setPreviousElement(prevElement);
                if (prevElement != null) {
                    prevElement.setNextElement(element);
                }
                formElements.add(element);
                prevElement = element;
            }

            // Must be stored before linking, since linkTabOrderBoundary reads tabOrders.
            tabOrders.set(pageIndex, formElements);
            // Attempt to link with the previous and next document, if possible.
            linkTabOrderBoundary(pageIndex - 1, pageIndex);
            linkTabOrderBoundary(pageIndex, pageIndex + 1);
        }
    }
}
