-- question tags offered when a patient describes the problem (/patientMedicalQuestion/queryTagName)
INSERT IGNORE INTO patient_medical_question (id, tag_name, status) VALUES
(1, '伤口护理', 1), (2, '造口护理', 1), (3, '管路护理', 1), (4, '母婴护理', 1),
(5, '老年护理', 1), (6, '康复护理', 1), (7, '用药指导', 1), (8, '饮食指导', 1);

-- mini-program push templates: the data field names of the WeChat template, and the fixed texts
INSERT IGNORE INTO applet_push_config (template_code, jump_url, docter_name, instructions, hint, content, prompt_content) VALUES
('refusal_treatment_notify', 'pages/order/list', 'thing1', 'thing2', '护士拒绝了您的护理指导', 'thing3', '费用将原路退回'),
('order_cancel_notify', 'pages/order/list', 'thing1', 'thing2', '您的护理指导已退号', 'thing3', '退款将退还至原支付账户'),
('video_request_notify', 'pages/consult/chat', 'thing1', 'thing2', '护士向您发起了视频通话', 'thing3', '请尽快进入护理指导接听'),
('nurse_instruct_treatment_notify', 'pages/consult/chat', 'thing1', 'thing2', '护士已回复您的护理指导', 'thing3', '请尽快进入护理指导查看'),
('nurse_instruct_treatment_notify_overtime', 'pages/consult/chat', 'thing1', 'thing2', '护士回复您已超过两小时', 'thing3', '请尽快进入护理指导查看'),
('nurse_instruct_server_finished_notify', 'pages/order/list', 'thing1', 'thing2', '您的护理指导已完成', 'thing3', '欢迎对本次服务进行评价');

-- pushed to the patients of a schedule that is stopped (/schedulerecord/updateStatus)
INSERT IGNORE INTO applet_push_config (template_code, jump_url, docter_name, instructions, hint, content, prompt_content) VALUES
('nurse_instruct_stoppage', 'pages/order/list', 'thing1', 'thing2', '护士停诊，您的护理指导已取消', 'thing3', '费用将原路退回');

-- pushed by the scheduled jobs: an hour before the appointment, and when a waiting consultation is closed and refunded
INSERT IGNORE INTO applet_push_config (template_code, jump_url, docter_name, instructions, hint, content, prompt_content) VALUES
('appointment_before', 'pages/order/list', 'thing1', 'thing2', '您预约的护理指导将在1小时内开始', 'thing3', '请按时进行候诊报到'),
('nurse_instruct_timeout_processing_notification', 'pages/order/list', 'thing1', 'thing2', '您未在预约时段内候诊报到', 'thing3', '护理指导已关闭，费用将原路退回');
