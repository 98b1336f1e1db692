/*
 * Turns a percent-encoded "vcard:" string into semicolon-separated fields and writes them into the
 * device contacts through a ContentResolver. handleVCard decodes the text and strips the prefix.
 * saveVCardToContacts then inserts an empty raw contact, reads its numeric id from the returned
 * URI and routes each prefixed field to a save helper. Each helper inserts one Data row that
 * carries that id, a MIMETYPE and the columns for its kind. A toast reports whether the raw
 * contact could be created.
 */
package com.milenex.hiddentagcop.scan

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import com.milenex.designsystem.R

/**
 * VCF 데이터 내부 Parse, Save 담당 핸들러
 */
internal class ContactHandler(
    private val context: Context,
) {
    /** 스캔 결과가 VCF 데이터 인식 시 Contact 앱에 저장 */
    fun handleVCard(urlString: String) {
        // Uri.decode restores %XX escapes before the prefix is removed, so "vcard%3AN%3AKim"
        // becomes "vcard:N:Kim" and then "N:Kim". Text without the prefix passes through
        // unchanged.
        saveVCardToContacts(Uri.decode(urlString).removePrefix("vcard:"))
    }

    /** vCard 데이터를 연락처에 저장 */
    private fun saveVCardToContacts(vcardData: String) {
        val contentResolver = context.contentResolver

        // Empty ContentValues creates a bare raw contact row whose id every later Data insert must
        // reference.
        val rawContactUri =
            contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())
        // The returned URI ends in the new row id, so ".../raw_contacts/42" gives 42; a null URI
        // or a non-numeric last segment gives null.
        val rawContactId = rawContactUri?.lastPathSegment?.toLongOrNull()

        if (rawContactId != null) {
            // "N:Kim;T:0212345678" splits into two fields. Parts with no known prefix, including
            // the single empty part from an empty string, match no branch and are skipped. A
            // repeated prefix inserts one more row for each occurrence.
            val parts = vcardData.split(";")
            parts.forEach { part ->
                when {
                    part.startsWith("N:") -> saveName(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("N:")
                    )

                    part.startsWith("O:") -> saveOrganization(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("O:")
                    )

                    part.startsWith("T:") -> savePhone(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("T:"),
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                    )

                    part.startsWith("F:") -> savePhone(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("F:"),
                        ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK
                    )

                    part.startsWith("H:") -> savePhone(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("H:"),
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                    )

                    part.startsWith("M:") -> saveEmail(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("M:")
                    )

                    part.startsWith("A:") -> saveAddress(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("A:")
                    )

                    part.startsWith("U:") -> saveWebsite(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("U:")
                    )

                    // "NOTE:" has 'O' as its second character, so the earlier "N:" branch never
                    // takes it.
                    part.startsWith("NOTE:") -> saveNote(
                        contentResolver,
                        rawContactId,
                        part.removePrefix("NOTE:")
                    )
                }
            }
            // Only the raw contact id is checked, so this success toast appears even when no field
            // matched or a helper's insert returned null.
            Toast.makeText(
                context,
                context.resources.getString(R.string.common_saved_phone),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Reached when the raw contact insert gave no usable id; no Data rows are written.
            Toast.makeText(
                context,
                context.resources.getString(R.string.common_not_saved_phone),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // 이름 저장
    private fun saveName(cr: ContentResolver, id: Long, displayName: String) {
        val cv = ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, id)
            put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )
            // The whole field text becomes DISPLAY_NAME; it is not split into given and family
            // names.
            put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
        }
        cr.insert(ContactsContract.Data.CONTENT_URI, cv)
    }

    // 회사 저장 (O:)
    private fun saveOrganization(cr: ContentResolver, id: Long, organization: String) {
        val cv = ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, id)
            put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
            )
            // The O: value is stored as the company name only; no job title is written.
            put(ContactsContract.CommonDataKinds.Organization.COMPANY, organization)
        }
        cr.insert(ContactsContract.Data.CONTENT_URI, cv)
    }

    // 전화번호 저장 (T:, F:, H:)
    private fun savePhone(cr: ContentResolver, id: Long, part: String, type: Int) {
        val cv = ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, id)
            put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            )
            put(ContactsContract.CommonDataKinds.Phone.NUMBER, part)
            // The caller picks the phone category: T: is stored as work, F: as work fax and H: as
            // mobile.
            put(ContactsContract.CommonDataKinds.Phone.TYPE, type)
        }
        cr.insert(ContactsContract.Data.CONTENT_URI, cv)
    }

    // 이메일 저장 (M:)
    private fun saveEmail(cr: ContentResolver, id: Long, part: String) {
        val cv = ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, id)
            put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
            )
            put(ContactsContract.CommonDataKinds.Email.ADDRESS, part)
            // TYPE_CUSTOM makes the contacts provider show the LABEL column as the email's label,
            // so both columns are set together.
            put(
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM
            )
            put(ContactsContract.CommonDataKinds.Email.LABEL, "HiddenTag Email")
        }
        cr.insert(ContactsContract.Data.CONTENT_URI, cv)
    }

    // 주소 저장 (A:)
    private fun saveAddress(cr: ContentResolver, id: Long, part: String) {
        val cv = ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, id)
            put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
            )
            // The full A: text goes into STREET as one string, marked as a work address, with no
            // parsing into city or postcode.
            put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, part)
            put(
                ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK
            )
        }
        cr.insert(ContactsContract.Data.CONTENT_URI, cv)
    }

    // 웹사이트 저장 (U:)
    private fun saveWebsite(cr: ContentResolver, id: Long, part: String) {
        val cv = ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, id)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
            put(ContactsContract.CommonDataKinds.Website.URL, part)
            // Every U: value is saved as a work website.
            put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
        }
        cr.insert(ContactsContract.Data.CONTENT_URI, cv)
    }

    // 메모 저장 (NOTE:)
    private fun saveNote(cr: ContentResolver, id: Long, part: String) {
        val cv = ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, id)
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
            // Note text is stored exactly as it came from the vCard field.
            put(ContactsContract.CommonDataKinds.Note.NOTE, part)
        }
        cr.insert(ContactsContract.Data.CONTENT_URI, cv)
    }
}
