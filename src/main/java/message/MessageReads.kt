package message

import com.ld.message.MessageRepository

/**
 * Marks the official message with this id (the server's msgLogId) read and refreshes the lists;
 * an id not in the table changes nothing.
 */
suspend fun findOfficialMessage(id: Long) {
    val dao = MessageRepository.database().getOfficialDao()
    if (dao.querySepMsg(id).isNotEmpty()) {
        dao.readSepMsg(id)
        MessageRepository.reloadLocal()
    }
}

/**
 * Marks the welfare message with this id read and refreshes the lists; an id not in the table
 * changes nothing.
 */
suspend fun findManeuverMessage(id: Long) {
    val dao = MessageRepository.database().getManeuverDao()
    if (dao.querySepMsg(id).isNotEmpty()) {
        dao.readSepMsg(id)
        MessageRepository.reloadLocal()
    }
}
